/*
 * Each nav type is built with the library's default Parcelable serializer and gets one
 * parameterized run. Its row gives a run label, the type widened to Any?, and two sample values.
 * The three tests check that every value and null survive a route round trip, a Bundle and a
 * SavedStateHandle. They also check that only the exact marker parses to null and that route
 * strings contain no URL-reserved characters.
 */
package app.nav.args

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.mullvad.mullvadvpn.compose.communication.Deleted
import net.mullvad.mullvadvpn.compose.communication.DnsDialogResult
import net.mullvad.mullvadvpn.compose.communication.LocationsChanged
import net.mullvad.mullvadvpn.compose.communication.Renamed
import net.mullvad.mullvadvpn.compose.dialog.WireguardCustomPortNavArgs
import net.mullvad.mullvadvpn.compose.dialog.WireguardPortInfoDialogArgument
import net.mullvad.mullvadvpn.lib.model.CustomListName
import net.mullvad.mullvadvpn.lib.model.Device
import net.mullvad.mullvadvpn.lib.model.DeviceId
import net.mullvad.mullvadvpn.lib.model.GeoLocationId
import net.mullvad.mullvadvpn.lib.model.Mtu
import net.mullvad.mullvadvpn.lib.model.Port
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

/** Each nav type, created as a caller does, with two of its values. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class NavTypesTest(
  @Suppress("unused") private val name: String,
  private val type: DestinationsNavType<Any?>,
  private val values: List<Parcelable>,
) {
  /**
   * Rows include edge-shaped values such as Mtu(-1), the address fd00::1 with colons, and ids of
   * different lengths.
   */
  companion object {
    private fun <T : Parcelable> serializer(c: Class<T>) = DefaultParcelableNavTypeSerializer(c)

    /**
     * Builds a row in constructor order. The unchecked cast lets nav types of different element
     * types share the single type field, and each row's values are of that type's own class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun case(type: DestinationsNavType<*>, vararg values: Parcelable) =
      arrayOf(type.javaClass.simpleName, type as DestinationsNavType<Any?>, values.toList())

    @JvmStatic
    @Parameters(name = "{0}")
    fun types() =
      listOf(
        case(
          DeviceNavType(serializer(Device::class.java)),
          Device(DeviceId("id-1"), "Happy Otter"),
          Device(DeviceId("id-2"), "Quiet Fox"),
        ),
        case(DeviceIdNavType(serializer(DeviceId::class.java)), DeviceId("b-2"), DeviceId("a")),
        case(MtuNavType(serializer(Mtu::class.java)), Mtu(1280), Mtu(-1)),
        case(PortNavType(serializer(Port::class.java)), Port(51820), Port(53)),
        case(
          GeoLocationIdNavType(serializer(GeoLocationId::class.java)),
          GeoLocationId("se"),
          GeoLocationId("se-got"),
        ),
        case(
          CustomListNameNavType(serializer(CustomListName::class.java)),
          CustomListName("Gaming"),
          CustomListName("Work"),
        ),
        case(
          WireguardCustomPortNavArgsNavType(serializer(WireguardCustomPortNavArgs::class.java)),
          WireguardCustomPortNavArgs(Port(4001)),
          WireguardCustomPortNavArgs(Port(65000)),
        ),
        case(
          WireguardPortInfoDialogArgumentNavType(
            serializer(WireguardPortInfoDialogArgument::class.java)
          ),
          WireguardPortInfoDialogArgument(Port(53)),
          WireguardPortInfoDialogArgument(Port(443)),
        ),
        case(
          DnsDialogResultNavType(serializer(DnsDialogResult::class.java)),
          DnsDialogResult("10.0.0.1"),
          DnsDialogResult("fd00::1"),
        ),
        case(
          LocationsChangedNavType(serializer(LocationsChanged::class.java)),
          LocationsChanged(CustomListName("Travel")),
          LocationsChanged(CustomListName("Away")),
        ),
        case(
          DeletedNavType(serializer(Deleted::class.java)),
          Deleted(CustomListName("Old")),
          Deleted(CustomListName("Gone")),
        ),
        case(
          RenamedNavType(serializer(Renamed::class.java)),
          Renamed(CustomListName("New")),
          Renamed(CustomListName("Newer")),
        ),
      )
  }

  @Test
  fun carriesEachValueAndNullThroughRouteBundleAndSavedStateHandle() {
    // Appending null turns each list into three entries, for example Port(51820), Port(53) and
    // null, so null goes through every channel.
    for (value in values + null) {
      assertEquals(value, type.parseValue(Uri.decode(type.serializeValue(value))))
      // A fresh Bundle and SavedStateHandle for each value stop an earlier entry under "arg" from
      // answering this get.
      val bundle = Bundle()
      type.put(bundle, "arg", value)
      assertEquals(value, type.get(bundle, "arg"))
      val handle = SavedStateHandle()
      type.put(handle, "arg", value)
      assertEquals(value, type.get(handle, "arg"))
    }
  }

  /**
   * Null has one route form only: the marker must parse to null, while the text "null" and the
   * empty string must throw IllegalArgumentException.
   */
  @Test
  fun onlyTheExactMarkerParsesToNull() {
    assertNull(type.parseValue("\u0002null\u0003"))
    for (notTheMarker in listOf("null", "")) {
      // assertThrows also fails the test if parseValue returns anything for these inputs,
      // including null.
      assertThrows(IllegalArgumentException::class.java) { type.parseValue(notTheMarker) }
    }
  }

  /**
   * No one of / ? & # = + may reach a route, because these characters split or change the meaning
   * of URL path and query parts.
   */
  @Test
  fun routeStringHoldsNoReservedCharacter() {
    val reserved = "/?&#=+"
    // The first value's plain route string holds a reserved character (Base64 padding).
    val raw = DefaultParcelableNavTypeSerializer(values[0].javaClass).toRouteString(values[0])
    // This guard keeps the loop below from passing trivially, since a raw string with no reserved
    // character would pass even if it went through unescaped.
    assertTrue(raw, raw.any { it in reserved })
    for (value in values) {
      val route = type.serializeValue(value)!!
      // The route itself is the message, so a failure prints the string that broke the check.
      assertTrue(route, route.none { it in reserved })
    }
  }
}
