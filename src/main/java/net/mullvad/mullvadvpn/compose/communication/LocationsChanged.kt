/*
 * Carries one CustomListName as a Parcelable, so it fits in a Bundle.
 */
package net.mullvad.mullvadvpn.compose.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.mullvad.mullvadvpn.lib.model.CustomListName

@Parcelize
data class LocationsChanged(val name: CustomListName) : Parcelable
