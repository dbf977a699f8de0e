package app.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.TalveRiaEvent
import com.google.android.gms.internal.wear_companion.WatchModel
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.talveria.receiver.AppProcessTalveRiaReceiver
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's Bluetooth bond loss, as the SDK's bond state receiver reports it to the app process. */
@RunWith(RobolectricTestRunner::class)
class BondLossTest {
  private val app = RuntimeEnvironment.getApplication()

  private fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 100) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(20)
    }
  }

  @Test
  fun aBondLossReachesTheWatchWhoseBondWasLost() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      val api = CompanionSdk.getApiProvider().getWatchApi()
      app.sendBroadcast(Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED).setClass(app, PairedWatchesBroadcastReceiver::class.java))
      idleUntil { api.getWatchByPeerId("watch1") != null }
      val watch = api.getWatchByPeerId("watch1") as WatchModel
      val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
      val event = TalveRiaEvent(device, BluetoothDevice.BOND_BONDED)
      app.sendBroadcast(Intent(app, AppProcessTalveRiaReceiver::class.java)
        .setAction("com.google.android.libraries.wear.companion.talveria.BOND_LOSS_DETECTED")
        .putExtra("com.google.android.libraries.wear.companion.talveria.BOND_LOSS_EVENT_EXTRA", event))
      idleUntil { watch.talveRiaEventStream.currentValue != null }
      assertEquals(event, watch.talveRiaEventStream.currentValue)
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    }
  }
}
