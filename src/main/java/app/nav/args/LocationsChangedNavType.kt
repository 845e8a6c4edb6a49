/*
 * Makes a nullable LocationsChanged value usable as a navigation argument. Writing to a route runs
 * it through the serializer and percent-encodes the text. Reading from a route checks for the null
 * marker first and otherwise rebuilds the object with the same serializer. Bundle and
 * SavedStateHandle storage bypass the text form and keep the object under the key.
 */
package app.nav.args

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.mullvad.mullvadvpn.compose.communication.LocationsChanged

class LocationsChangedNavType(val serializer: DefaultParcelableNavTypeSerializer) :
  DestinationsNavType<LocationsChanged?>() {
  override fun get(bundle: Bundle, key: String): LocationsChanged? {
    return bundle.getParcelable(key)
  }

  override fun parseValue(value: String): LocationsChanged? {
    if (value == DECODED_NULL) return null
    // Throws if the serializer returns anything other than a LocationsChanged.
    return serializer.fromRouteString(value) as LocationsChanged
  }

  override fun put(bundle: Bundle, key: String, value: LocationsChanged?) {
    bundle.putParcelable(key, value)
  }

  override fun get(savedStateHandle: SavedStateHandle, key: String): LocationsChanged? {
    return savedStateHandle[key]
  }

  override fun put(savedStateHandle: SavedStateHandle, key: String, value: LocationsChanged?) {
    savedStateHandle[key] = value
  }

  override fun serializeValue(value: LocationsChanged?): String {
    // ENCODED_NULL percent-encodes DECODED_NULL, the marker that parseValue checks once decoded, so
    // null survives the round trip.
    if (value == null) return ENCODED_NULL
    return encodeForRoute(serializer.toRouteString(value))
  }
}
