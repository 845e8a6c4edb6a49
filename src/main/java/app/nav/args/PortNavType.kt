/*
 * Encodes and decodes a nullable Port navigation argument. For routes, serializeValue turns a Port
 * into percent-encoded serializer text or the encoded null marker, and parseValue reverses that
 * once the text is decoded. For a Bundle or SavedStateHandle it stores and reads the Parcelable
 * under the given key.
 */
package app.nav.args

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.mullvad.mullvadvpn.lib.model.Port

class PortNavType(val serializer: DefaultParcelableNavTypeSerializer) :
  DestinationsNavType<Port?>() {
  override fun get(bundle: Bundle, key: String): Port? {
    return bundle.getParcelable(key)
  }

  override fun parseValue(value: String): Port? {
    if (value == DECODED_NULL) return null
    return serializer.fromRouteString(value) as Port
  }

  override fun put(bundle: Bundle, key: String, value: Port?) {
    bundle.putParcelable(key, value)
  }

  override fun get(savedStateHandle: SavedStateHandle, key: String): Port? {
    return savedStateHandle[key]
  }

  override fun put(savedStateHandle: SavedStateHandle, key: String, value: Port?) {
    savedStateHandle[key] = value
  }

  override fun serializeValue(value: Port?): String {
    // ENCODED_NULL percent-encodes DECODED_NULL, the marker that parseValue checks once decoded, so
    // null survives the round trip.
    if (value == null) return ENCODED_NULL
    // Percent-encoding keeps the serializer text as one route argument even if it contains
    // characters with meaning in a route.
    return encodeForRoute(serializer.toRouteString(value))
  }
}
