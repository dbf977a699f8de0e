/*
 * Checks that a watch's call request starts an ACTION_CALL activity for the number. The request
 * arrives either as a V1 DataMap on /phone or, after the watch advertises call_v2_capability, as a
 * V2 protobuf dial request. A third test checks that nothing starts while call sync is off.
 * CALL_PHONE is granted before each test. callSync waits for the setting to settle and then clears
 * activities started so far, so assertCalls sees only what the request caused.
 */
package app.di

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's call request makes the call on the phone: V1 on /phone, V2 (a watch with the V2 call capability) as a dial request. */
@RunWith(RobolectricTestRunner::class)
class WatchOutgoingCallTest {
  private val app = shadowOf(RuntimeEnvironment.getApplication())

  @Before
  fun grantCallPhone() {
    // Without this grant, no ACTION_CALL activity is expected.
    app.grantPermissions(Manifest.permission.CALL_PHONE)
  }

  @After
  fun disconnectWatch() {
    LinkWatches.disconnect("watch1", "call_v2_capability")
  }

  private fun callSync(on: Boolean) {
    setCallSync(on)
    idleUntil()
    // Clears activities started while the setting changed, so later reads see only the request's.
    app.clearNextStartedActivities()
  }

  private fun v1Call(number: String) = DataMap().apply {
    putInt("command", 3)
    putString("phone_number", number)
  }.toByteArray()

  private fun assertCalls(number: String) {
    var started: Intent? = null
    // nextStartedActivity removes the activity it returns, so `also` keeps it; a second read would
    // return the next one.
    idleUntil { app.nextStartedActivity?.also { started = it } != null }
    assertEquals(Intent.ACTION_CALL, started?.action)
    // The URI is built the same way, so "5550123" compares as tel:5550123.
    assertEquals(Uri.fromParts("tel", number, null), started?.data)
  }

  @Test
  fun aWatchsCallRequestCallsTheNumber() {
    callSync(true)
    LinkWatches.send("watch1", "/phone", v1Call("5550123"))
    assertCalls("5550123")
  }

  /** The V2 dial request: field 1 the number. */
  @Test
  fun aV2WatchsDialRequestCallsTheNumber() {
    callSync(true)
    LinkWatches.advertise("watch1", "call_v2_capability")
    idleUntil()
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply { writeString(1, "5550124"); flush() }
    LinkWatches.send("watch1", "/call/rpc/call_dial_request", bytes.toByteArray())
    assertCalls("5550124")
  }

  @Test
  fun withCallSyncOffTheWatchsRequestIsNotHeard() {
    callSync(false)
    LinkWatches.send("watch1", "/phone", v1Call("5550123"))
    idleUntil()
    assertNull(app.nextStartedActivity)
  }
}
