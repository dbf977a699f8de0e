package watchlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.companion.at.R
import com.torsazo.companion.aw.ui.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A paired watch's card on the device tab shows its connection, which the card's connection sheet turns off and on. */
@RunWith(RobolectricTestRunner::class)
class WatchCardConnectionTest {
  private fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

  @Test
  fun theCardShowsTheWatchDisconnectedAndConnectedAgain() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      disconnectAndConnect()
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
      CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    }
  }

  private fun disconnectAndConnect() {
    CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    activity.findViewById<View>(R.id.start_button)!!.performClick()
    repeat(100) { if (activity.findViewById<View>(R.id.watch_name) == null) settle() }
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
