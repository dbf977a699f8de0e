/*
 * Sends raw deep-link messages from a fake watch to the path given by RpcPaths.deepLinkPath(). The
 * Assistant activation API must keep only a message of the activation type. It exposes that
 * message's sender node and activation bytes, and leaves account info empty.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.LinkWatches
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's startup holds the latest Assistant activation deep link a watch sends. */
@RunWith(RobolectricTestRunner::class)
class AssistantActivationDeepLinkTest {
  @Test
  fun onlyAnAssistantActivationDeepLinkIsHeld() {
    RuntimeEnvironment.getApplication()
    val api = AssistantActivationHolder.getAssistantActivationApi()
    val path = RpcPaths.deepLinkPath()

    // type UNKNOWN (field 1 = 0), then type ASSISTANT_ACTIVATION (1) with activation info (field 2) 01 02 03.
    LinkWatches.send("watch1", path, byteArrayOf(0x08, 0x00, 0x12, 0x01, 0x09))
    // Each send is followed by an idle of the main looper, so the message is handled before the
    // check.
    shadowOf(Looper.getMainLooper()).idle()
    assertNull(api.deepLinks.currentValue)
    LinkWatches.send("watch1", path, byteArrayOf(0x08, 0x01, 0x12, 0x03, 0x01, 0x02, 0x03))
    shadowOf(Looper.getMainLooper()).idle()

    val deepLink = api.deepLinks.currentValue!!
    assertEquals("watch1", deepLink.sourceNodeId)
    assertArrayEquals(byteArrayOf(1, 2, 3), deepLink.activationInfo)
    // Neither message carries account info, so it stays null.
    assertNull(deepLink.accountInfo)
  }
}
