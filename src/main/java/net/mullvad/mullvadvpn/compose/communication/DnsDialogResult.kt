/*
 * Parcelable holder for one address string, with parceling generated by @Parcelize.
 */
package net.mullvad.mullvadvpn.compose.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DnsDialogResult(val address: String) : Parcelable
