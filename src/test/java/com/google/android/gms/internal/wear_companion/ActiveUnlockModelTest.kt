/*
 * Creates the Active Unlock model for a Bluetooth address while no settings service can answer. It
 * subscribes to the supported flag and polls for up to 5 s until a value arrives. The tile is then
 * expected hidden: supported is false and the summary is empty.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A watch's Active Unlock tile asks Play services' settings client, and hides when it can't answer. */
@RunWith(RobolectricTestRunner::class)
class ActiveUnlockModelTest {

  @Test
  fun tileIsHiddenWhenTheSettingsServiceIsMissing() {
    CompanionSdk.getApiProvider()
    val model = ActiveUnlockModelImpl("00:11:22:33:44:55")
    val supported = model.isActiveUnlockSupported()
    val subscription = supported.subscribe {}
    val deadline = System.currentTimeMillis() + 5000
    while (supported.getCurrentValue() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    // Disposing the subscription does not clear the last value, which is still read below.
    subscription.dispose()
    assertEquals(false, supported.getCurrentValue())
    assertEquals("", model.getActiveUnlockTileSummary().getCurrentValue())
  }
}
