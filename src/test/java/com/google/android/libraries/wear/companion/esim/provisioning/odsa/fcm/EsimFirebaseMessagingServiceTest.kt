/*
 * Checks that a push message handed to the eSIM messaging service leads to a profile status check
 * for the paired watch. The helper pairs watch1, and the service's message handler is called
 * directly with an empty message. The test then polls the captured log for a status-check line
 * under the ODSA log tag prefix.
 */
package com.google.android.libraries.wear.companion.esim.provisioning.odsa.fcm

import com.google.android.gms.internal.wear_companion.LogTag
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** A carrier's push message, as FCM hands it to the eSIM messaging service, checks the paired watches' ODSA profile status. */
@RunWith(RobolectricTestRunner::class)
class EsimFirebaseMessagingServiceTest {
  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  /**
   * Matches on the tag prefix and a message substring, so extra detail in either still counts.
   */
  private fun statusChecked() =
    ShadowLog.getLogs().any { it.tag.startsWith(LogTag.getOdsaTag()) && it.msg.contains("Check profile status for watch watch1") }

  @Test
  fun carrierPushChecksTheWatchesProfileStatus() {
    EsimWatchOnPhone.pair(RuntimeEnvironment.getApplication())
    val service = Robolectric.buildService(EsimFirebaseMessagingService::class.java).create().get()

    service.onMessageReceived(RemoteMessage.Builder("carrier@fcm.googleapis.com").build())

    // The check runs asynchronously; idleUntil gives up silently after about three seconds and
    // leaves the failure to the assertion.
    EsimWatchOnPhone.idleUntil { statusChecked() }
    assertTrue(statusChecked())
  }
}
