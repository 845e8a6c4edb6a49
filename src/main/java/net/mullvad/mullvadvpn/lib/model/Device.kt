/*
 * Pairs a DeviceId with a name string, and parcels both together.
 */
package net.mullvad.mullvadvpn.lib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Device(val id: DeviceId, val name: String) : Parcelable
