/*
 * Drives the SDK's watch and privacy consent APIs under Robolectric. A watch is paired through
 * LinkWatches, the SDK's receivers get the broadcasts they listen for, and the main looper is
 * polled until the API's observable values catch up. Pairing sits in try/finally so a failing
 * assertion does not leave watch1 paired for the next test. The finally blocks also resend the
 * unpaired broadcast so the SDK's own list is refreshed. broadcast and idleUntil share one
 * pattern: idle the main looper, check, sleep 20 ms, for up to 100 rounds.
 */
package app.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.TalveRiaEvent
import com.google.android.gms.internal.wear_companion.WatchModel
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.google.android.libraries.wear.companion.talveria.receiver.AppProcessTalveRiaReceiver
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK component's watch API and privacy consent API, as the app asks the SDK for them. */
@RunWith(RobolectricTestRunner::class)
class WatchApiTest {
  private val app = RuntimeEnvironment.getApplication()
  private val api = CompanionSdk.getApiProvider()

  /** The watches' names once the paired watches' broadcast has been handled. */
  private fun broadcast(action: String): List<String>? {
    // setClass makes the intent explicit, so only PairedWatchesBroadcastReceiver gets it.
    app.sendBroadcast(Intent(action).setClass(app, PairedWatchesBroadcastReceiver::class.java))
    var names: List<String>? = null
    for (i in 0 until 100) {
      shadowOf(Looper.getMainLooper()).idle()
      // A null currentValue, or a failed result that getOrNull turns into null, leaves names null
      // and keeps the loop going.
      names = api.getWatchApi().getPairedWatches().currentValue?.getOrNull()?.map(PairedWatch::displayName)
      // The loop stops once the list agrees with the action: non-empty after ACTION_WATCH_PAIRED,
      // empty after any other action. For example, after unpairing, ["Watch"] keeps polling and []
      // breaks.
      if (names != null && (names.isEmpty() != (action == PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED))) break
      Thread.sleep(20)
    }
    // After 100 rounds the last read is returned even if it never matched, so the caller's
    // assertEquals shows the stale list.
    return names
  }

  @Test
  fun aPairedOrUnpairedWatchBroadcastRefreshesThePairedWatches() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      assertEquals(listOf("Watch"), broadcast(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED))
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    }
    // This runs after the finally, so LinkWatches has already unpaired the watch and only the
    // SDK's refresh is checked.
    assertEquals(emptyList<String>(), broadcast(PairedWatchesBroadcastReceiver.ACTION_WATCH_UNPAIRED))
  }

  /** Lets the main looper run until [done] holds, for up to two seconds. */
  private fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 100) {
      shadowOf(Looper.getMainLooper()).idle()
      // On timeout it returns silently; callers assert afterwards, so a timeout shows up as a
      // failed assertion.
      if (done()) return
      Thread.sleep(20)
    }
  }

  @Test
  fun aDisconnectedWatchLeavesTheLinkUntilItIsConnectedAgain() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      broadcast(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED)
      val watch = api.getWatchApi().getWatchByPeerId("watch1")!!
      // Waiting for the link to come up first ensures the DISCONNECTED state seen later comes from
      // disableConnection.
      idleUntil { watch.isConnected().currentValue == ConnectionState.BLUETOOTH }

      // The watch stays paired while its connection is off.
      watch.disableConnection()
      idleUntil { watch.isConnected().currentValue == ConnectionState.DISCONNECTED }
      assertEquals(ConnectionState.DISCONNECTED, watch.isConnected().currentValue)
      // An equal watch is still found by peer id, so disabling the connection does not drop it
      // from the paired watches.
      assertEquals(watch, api.getWatchApi().getWatchByPeerId("watch1"))
      watch.enableConnection()
      idleUntil { watch.isConnected().currentValue == ConnectionState.BLUETOOTH }
      assertEquals(ConnectionState.BLUETOOTH, watch.isConnected().currentValue)
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
      broadcast(PairedWatchesBroadcastReceiver.ACTION_WATCH_UNPAIRED)
    }
  }

  @Test
  fun privacyConsentsAreAskedForThroughTheInvisibleActivity() {
    api.getPrivacyConsentApi().requestPrivacyConsents()
    // Runs pending main-looper work so any activity start it queued is recorded before
    // nextStartedActivity is read.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(InvisibleActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
  }

  /** A watch's Bluetooth bond loss, as the SDK's bond state receiver reports it to the app process. */
  @Test
  fun aBondLossReachesTheWatchWhoseBondWasLost() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      broadcast(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED)
      val watch = api.getWatchApi().getWatchByPeerId("watch1") as WatchModel
      // The device has the address the watch was paired with, and the test expects the event to
      // reach watch1's stream.
      val event = TalveRiaEvent(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), BluetoothDevice.BOND_BONDED)
      // The receiver is named explicitly, and the action and extra key are passed as plain
      // strings.
      app.sendBroadcast(Intent(app, AppProcessTalveRiaReceiver::class.java)
        .setAction("com.google.android.libraries.wear.companion.talveria.BOND_LOSS_DETECTED")
        .putExtra("com.google.android.libraries.wear.companion.talveria.BOND_LOSS_EVENT_EXTRA", event))
      // Waits for any event at all, then checks that it equals the one sent.
      idleUntil { watch.talveRiaEventStream.currentValue != null }
      assertEquals(event, watch.talveRiaEventStream.currentValue)
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
      broadcast(PairedWatchesBroadcastReceiver.ACTION_WATCH_UNPAIRED)
    }
  }
}
