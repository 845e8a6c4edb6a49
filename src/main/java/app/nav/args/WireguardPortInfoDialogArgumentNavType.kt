/*
 * Maps a nullable WireguardPortInfoDialogArgument between its route-text form and its stored form
 * in a Bundle or SavedStateHandle. On the route path the shared serializer does the work in both
 * directions, with serializeValue percent-encoding its output and parseValue reading the decoded
 * text. Null never reaches the serializer and is carried as the null marker instead.
 */
package app.nav.args

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.mullvad.mullvadvpn.compose.dialog.WireguardPortInfoDialogArgument

class WireguardPortInfoDialogArgumentNavType(val serializer: DefaultParcelableNavTypeSerializer) :
  DestinationsNavType<WireguardPortInfoDialogArgument?>() {
  override fun get(bundle: Bundle, key: String): WireguardPortInfoDialogArgument? {
    // Returns null both when the key is missing and when null was put under it.
    return bundle.getParcelable(key)
  }

  override fun parseValue(value: String): WireguardPortInfoDialogArgument? {
    if (value == DECODED_NULL) return null
    return serializer.fromRouteString(value) as WireguardPortInfoDialogArgument
  }

  override fun put(bundle: Bundle, key: String, value: WireguardPortInfoDialogArgument?) {
    bundle.putParcelable(key, value)
  }

  override fun get(
    savedStateHandle: SavedStateHandle,
    key: String,
  ): WireguardPortInfoDialogArgument? {
    // Reads the same stored object that put wrote, so no serializer is involved.
    return savedStateHandle[key]
  }

  override fun put(
    savedStateHandle: SavedStateHandle,
    key: String,
    value: WireguardPortInfoDialogArgument?,
  ) {
    savedStateHandle[key] = value
  }

  override fun serializeValue(value: WireguardPortInfoDialogArgument?): String {
    // ENCODED_NULL percent-encodes DECODED_NULL, the marker that parseValue checks once decoded, so
    // null survives the round trip.
    if (value == null) return ENCODED_NULL
    return encodeForRoute(serializer.toRouteString(value))
  }
}
