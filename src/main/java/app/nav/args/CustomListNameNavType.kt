/*
 * Carries a nullable CustomListName as a navigation argument in three forms: a Parcelable in a
 * Bundle, a value in a SavedStateHandle, and a string inside a route. serializeValue and
 * parseValue make a round trip through the shared serializer, so both ends must use that same
 * serializer. The get and put pairs store the object itself under the given key.
 */
package app.nav.args

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.mullvad.mullvadvpn.lib.model.CustomListName

class CustomListNameNavType(val serializer: DefaultParcelableNavTypeSerializer) :
  DestinationsNavType<CustomListName?>() {
  override fun get(bundle: Bundle, key: String): CustomListName? {
    return bundle.getParcelable(key)
  }

  /**
   * Anything but the null marker must come from serializeValue; the cast to a non-null
   * CustomListName throws otherwise.
   */
  override fun parseValue(value: String): CustomListName? {
    if (value == DECODED_NULL) return null
    return serializer.fromRouteString(value) as CustomListName
  }

  override fun put(bundle: Bundle, key: String, value: CustomListName?) {
    bundle.putParcelable(key, value)
  }

  override fun get(savedStateHandle: SavedStateHandle, key: String): CustomListName? {
    return savedStateHandle[key]
  }

  override fun put(savedStateHandle: SavedStateHandle, key: String, value: CustomListName?) {
    savedStateHandle[key] = value
  }

  override fun serializeValue(value: CustomListName?): String {
    // ENCODED_NULL percent-encodes DECODED_NULL, the marker that parseValue checks once decoded, so
    // null survives the round trip.
    if (value == null) return ENCODED_NULL
    return encodeForRoute(serializer.toRouteString(value))
  }
}
