/*
 * Wraps an Int as a Parcelable with no range check, so Mtu(-1) parcels too.
 */
package net.mullvad.mullvadvpn.lib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mtu(val value: Int) : Parcelable
