/*
 * Checks a call built from a notification. createAudio builds the request sent to the watch, which
 * is parsed back here with the CallRequest2 parser. disconnect fires one of the call state's
 * PendingIntents, and Robolectric records that as a started activity.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A call read from a notification: what the watch is sent, and which of its intents a watch action fires. */
@RunWith(RobolectricTestRunner::class)
class NotificationCallTest {
  private val context = RuntimeEnvironment.getApplication()

  /**
   * The action's length is the request code, so answer and hangup both get 6. They still stay
   * distinct PendingIntents because their Intent actions differ.
   */
  private fun intent(action: String) =
    PendingIntent.getActivity(context, action.length, Intent(action), PendingIntent.FLAG_IMMUTABLE)

  private val ringing = RingingCallState(intent("answer"), intent("decline"))

  @Test
  fun ringingCallReachesTheWatchAsIncomingWithItsAppOnlyWhenAllowed() {
    val call = NotificationCall(context, "key1", "org.example.voip", ringing, "Voip", null, false, "Ann", 42L)
    // The request is round-tripped through bytes so that the assertions read what the watch would
    // parse.
    val sent = CallRequest2.getDefaultInstance().parserForType.parseFrom(call.createAudio(true).toByteArray()) as CallRequest2
    assertEquals(ConnectionState2.STATE_RINGING.number, sent.state)
    assertEquals(Direction.DIRECTION_INCOMING.number, sent.callStatus)
    assertEquals("key1", sent.sessionId)
    assertEquals("Ann", sent.phoneNumber)
    assertEquals("Voip", sent.options.appName)
    val restricted = CallRequest2.getDefaultInstance().parserForType.parseFrom(call.createAudio(false).toByteArray()) as CallRequest2
    // With false the app name is left out and reads back as the empty proto default.
    assertEquals("", restricted.options.appName)
  }

  @Test
  fun disconnectDeclinesARingingCallAndHangsUpAnActiveOne() {
    // The four-argument constructor leaves the other parameters at their defaults; a ringing
    // call's disconnect fires its decline intent.
    NotificationCall(context, "key1", "org.example.voip", ringing).disconnect()
    assertEquals("decline", shadowOf(context).nextStartedActivity.action)
    NotificationCall(context, "key1", "org.example.voip", ActiveCallState(intent("hangup"))).disconnect()
    assertEquals("hangup", shadowOf(context).nextStartedActivity.action)
  }
}
