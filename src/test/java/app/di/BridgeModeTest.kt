/*
 * Pairs two watches through the LinkWatches test links and publishes a no-bridging setting for one
 * app on the first watch only. It then starts a BridgeModeModel2 on the main dispatcher. The model
 * must first block the app's notification, then allow it once the first watch's connection is
 * disabled, so the setting follows whichever watch is first among the connected ones. The finally
 * block restores the connection and unpairs both watches, so the shared component's state does not
 * leak into other tests.
 */
package app.di

import android.app.Notification
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import com.google.android.gms.internal.wear_companion.BridgeMode
import com.google.android.gms.internal.wear_companion.BridgeModeModel2
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bridge mode takes an app's bridging from the main watch: the first of the connected watches. */
@RunWith(RobolectricTestRunner::class)
class BridgeModeTest {
  private val context = RuntimeEnvironment.getApplication()
  private val component = CompanionSdk.getApiProvider() as AppComponent

  /** Lets the main looper run until [done] holds, for up to four seconds. */
  private fun idleUntil(done: () -> Boolean) {
    // 200 rounds of idling plus a 20 ms sleep give about four seconds; on timeout the loop ends
    // quietly, and the assertion after each call reports the failure.
    for (i in 0 until 200) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(20)
    }
  }

  @Test
  fun whenTheMainWatchDisconnectsTheOtherConnectedWatchsBridgeModeApplies() {
    LinkWatches.pair("bridged1", "Watch 1", "AA:BB:CC:DD:EE:01")
    LinkWatches.pair("bridged2", "Watch 2", "AA:BB:CC:DD:EE:02")
    // Only the first watch keeps the chat app's notifications to the phone.
    LinkWatches.publish("bridged1", "/bridge_mode/bridge_mode/com.example.chat",
      DataMap().apply { putInt("bridge_mode_static", BridgeMode.BRIDGE_MODE_NO_BRIDGING.ordinal) }.toByteArray())
    val watchApi = component.getWatchApi()
    val model = BridgeModeModel2(Dispatchers.Main, AppComponent.getDataClientReader(component).get(),
      AppComponent.getRegisterableDataClient(component).get(), watchApi)
    val sbn = StatusBarNotification("com.example.chat", "com.example.chat", 7, "t", Process.myUid(), 0, 0,
      Notification.Builder(context, "messages").setContentTitle("Hi").build(), Process.myUserHandle(), 1234L)
    try {
      watchApi.refreshPairedWatches()
      // The model is started only after both watches are listed, so it sees the full set of
      // connected watches from the start.
      idleUntil { watchApi.getPairedWatches().currentValue?.getOrNull()?.size == 2 }
      model.start()
      idleUntil { !model.isBridgeable(sbn) }
      assertFalse(model.isBridgeable(sbn))

      // Disabling the connection, rather than unpairing, keeps the watch paired while it drops out
      // of the connected watches.
      watchApi.getWatchByPeerId("bridged1")!!.disableConnection()
      idleUntil { model.isBridgeable(sbn) }
      assertTrue(model.isBridgeable(sbn))
    } finally {
      model.stop()
      watchApi.getWatchByPeerId("bridged1")?.enableConnection()
      shadowOf(Looper.getMainLooper()).idle()
      LinkWatches.unpair("bridged1", "Watch 1", "AA:BB:CC:DD:EE:01")
      LinkWatches.unpair("bridged2", "Watch 2", "AA:BB:CC:DD:EE:02")
      watchApi.refreshPairedWatches()
      shadowOf(Looper.getMainLooper()).idle()
    }
  }
}
