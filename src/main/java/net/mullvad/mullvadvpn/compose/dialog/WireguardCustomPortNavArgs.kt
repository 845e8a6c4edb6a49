/*
 * Wraps one Port as a Parcelable, which nests the Port's own parceling.
 */
package net.mullvad.mullvadvpn.compose.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.mullvad.mullvadvpn.lib.model.Port

@Parcelize
data class WireguardCustomPortNavArgs(val customPort: Port) : Parcelable
