package watchlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkCapabilities
import com.google.android.gms.wearable.LinkWatches
import com.google.protobuf.CodedOutputStream
import com.torsazo.companion.at.R
import com.torsazo.companion.aw.ui.main.HomeActivity
import com.torsazo.w3device.widget.BatteryViewWithText
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A paired watch's card on the device tab shows its connection, which the card's connection sheet turns off and on, and its battery. */
@RunWith(RobolectricTestRunner::class)
class WatchCardConnectionTest {
  private fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

  /** Opens the device tab with watch1 paired and hands over the activity once the watch's card shows. */
  private fun withCard(check: (HomeActivity) -> Unit) {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
      val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      activity.findViewById<View>(R.id.start_button)!!.performClick()
      repeat(100) { if (activity.findViewById<View>(R.id.watch_name) == null) settle() }
      check(activity)
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
      CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    }
  }

  @Test
  fun theCardShowsTheWatchDisconnectedAndConnectedAgain() = withCard(::disconnectAndConnect)

  /** The card's battery view, sized wrap_content, takes the size of its battery and label. */
  @Test
  fun theCardsBatteryHasASize() = withCard { activity ->
    val battery = activity.findViewById<View>(R.id.battery_view)!!
    assertTrue(battery.width > 0 && battery.height > 0)
  }

  /** A watch that already offers battery API v2 when its card opens: its power status shows on the card. */
  @Test
  fun theCardShowsTheBatteryOfAWatchOfferingV2() {
    // PowerStatus: discharging (field 1), level 73 (3), stamped now (8), battery saver none (9).
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply {
      writeEnum(1, 2); writeInt32(3, 73); writeInt64(8, System.currentTimeMillis()); writeEnum(9, 0); flush()
    }
    LinkCapabilities.add("battery_stats_v2")
    LinkWatches.publish("watch1", "/battery/v2/power_status", bytes.toByteArray())
    try {
      withCard { activity ->
        val battery = activity.findViewById<View>(R.id.battery_view)!!
        val label = BatteryViewWithText::class.java.getDeclaredField("label").apply { isAccessible = true }
        repeat(50) { if (label.get(battery) != "73%") settle() }
        assertEquals("73%", label.get(battery))
      }
    } finally {
      LinkWatches.disconnect("watch1", "battery_stats_v2")
    }
  }

  /** A watch whose power status leaves out the battery saver mode (field 9): its battery shows too. */
  @Test
  fun theCardShowsTheV2BatteryWithoutBatterySaverMode() {
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply { writeEnum(1, 2); writeInt32(3, 58); writeInt64(8, System.currentTimeMillis()); flush() }
    LinkCapabilities.add("battery_stats_v2")
    LinkWatches.publish("watch1", "/battery/v2/power_status", bytes.toByteArray())
    try {
      withCard { activity ->
        val battery = activity.findViewById<View>(R.id.battery_view)!!
        val label = BatteryViewWithText::class.java.getDeclaredField("label").apply { isAccessible = true }
        repeat(50) { if (label.get(battery) != "58%") settle() }
        assertEquals("58%", label.get(battery))
      }
    } finally {
      LinkWatches.disconnect("watch1", "battery_stats_v2")
    }
  }

  private fun disconnectAndConnect(activity: HomeActivity) {
    val status = { activity.findViewById<TextView>(R.id.connection_status_text)!!.text.toString() }
    assertEquals(activity.getString(R.string.status_connected), status())

    // Connection, then Disconnect: the watch stays paired, its card shows it disconnected.
    activity.findViewById<View>(R.id.connect_button)!!.performClick()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
    settle()
    assertEquals(activity.getString(R.string.status_disconnected), status())
    // Connection, then Connect.
    activity.findViewById<View>(R.id.connect_button)!!.performClick()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.toggle_connection_button)!!.performClick()
    settle()
    assertEquals(activity.getString(R.string.status_connected), status())
  }
}
