package app.di

import android.app.Service
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** A ringing phone, with call sync on, reaches the watch as its incoming call; hanging up takes it away. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
  private val app = RuntimeEnvironment.getApplication()
  private val path = "/incomingcall/incoming_call"

  /** Broadcasts a phone state as the system does and runs the service the receiver starts. */
  private fun phoneState(state: String): ServiceController<Service> {
    // The SDK's start has started services of its own (the eSIM profile handling service).
    shadowOf(app).clearStartedServices()
    app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
      .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"))
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(app).nextStartedService
    @Suppress("UNCHECKED_CAST")
    val service = Class.forName(started.component!!.className) as Class<Service>
    return Robolectric.buildService(service, started).create().startCommand(0, 1)
  }

  private fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
  }


  @Test
  fun aRingingPhoneReachesTheWatchAsAnIncomingCall() {
    setCallSync(true)

    phoneState(TelephonyManager.EXTRA_STATE_RINGING)
    waitFor { LinkWatches.phoneItem(path) != null }
    val call = DataMap.fromByteArray(LinkWatches.phoneItem(path))
    assertEquals("5550100", call.getString("phoneNumber"))
    assertEquals("start_call", call.getString("command"))

    phoneState(TelephonyManager.EXTRA_STATE_IDLE)
    waitFor { LinkWatches.phoneItem(path) == null }
    assertNull(LinkWatches.phoneItem(path))
  }

  /** With call sync off in the watch's settings, the ringing phone stays off the watch. */
  @Test
  fun withCallSyncOffTheWatchGetsNoCall() {
    setCallSync(false)
    phoneState(TelephonyManager.EXTRA_STATE_RINGING)
    repeat(10) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    assertNull(LinkWatches.phoneItem(path))
  }

  /** A start with call sync off stops the service; once it is gone, turning call sync on brings no call. */
  @Test
  fun withCallSyncOffTheServiceStopsAndLeavesNoLaterCall() {
    setCallSync(false)
    val service = phoneState(TelephonyManager.EXTRA_STATE_RINGING)
    waitFor { shadowOf(service.get()).isStoppedBySelf }
    assertTrue(shadowOf(service.get()).isStoppedBySelf)
    service.destroy()
    setCallSync(true)
    waitFor { LinkWatches.phoneItem(path) != null }
    assertNull(LinkWatches.phoneItem(path))
  }
}
