/*
 * Prints how one value and null come back from each hop for three nav types: a route string parsed
 * back, a Bundle and a SavedStateHandle, each under the key "arg". Nothing is asserted, so a
 * mismatch shows up in the output but never fails the run.
 */
package app.nav.args

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.mullvad.mullvadvpn.compose.communication.Renamed
import net.mullvad.mullvadvpn.lib.model.CustomListName
import net.mullvad.mullvadvpn.lib.model.Port
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A caller's part: creates a few nav types and prints how a value and null travel. */
@RunWith(RobolectricTestRunner::class)
class NavArgsExample {
  private fun <T> show(type: DestinationsNavType<T?>, value: T?) {
    // The non-null assertion makes a missing route string stop the run instead of printing null.
    val route = type.serializeValue(value)!!
    val bundle = Bundle().also { type.put(it, "arg", value) }
    val handle = SavedStateHandle().also { type.put(it, "arg", value) }
    println("${type.javaClass.simpleName}: $value")
    println("  route string:      $route")
    // The route is decoded before it is parsed, in the same order as the round trip in
    // NavTypesTest.
    println("  parsed from route: ${type.parseValue(Uri.decode(route))}")
    println("  from Bundle:       ${type.get(bundle, "arg")}")
    println("  from SavedState:   ${type.get(handle, "arg")}")
  }

  @Test
  fun run() {
    val port = PortNavType(DefaultParcelableNavTypeSerializer(Port::class.java))
    show(port, Port(51820))
    // Passing null prints the route string that stands for null, next to how each store returns
    // it.
    show(port, null)
    val name = CustomListNameNavType(DefaultParcelableNavTypeSerializer(CustomListName::class.java))
    show(name, CustomListName("Travel"))
    show(name, null)
    val renamed = RenamedNavType(DefaultParcelableNavTypeSerializer(Renamed::class.java))
    show(renamed, Renamed(CustomListName("Work")))
    show(renamed, null)
  }
}
