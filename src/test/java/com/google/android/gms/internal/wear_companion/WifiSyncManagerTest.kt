/*
 * Tests WifiSyncManager2 on a link with no watch, using the real Wearable Wi-Fi client and
 * preferences. requestOptIn returns a value that stays null until the main looper is idled and
 * then answers false. A false answer leaves the opt-in unset, and two requests made before the
 * first answer both get that answer.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Application
import android.os.Looper
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Wi-Fi credential sync: the opt-in answers once the link has tried, and only a sync that went through counts. */
@RunWith(RobolectricTestRunner::class)
class WifiSyncManagerTest {
  /**
   * The Robolectric application, shared by each manager's Wi-Fi client and preferences.
   */
  private val context: Application = RuntimeEnvironment.getApplication()

  @Test
  fun syncWithNoWatchOnTheLinkAnswersFalseAndStaysNotOptedIn() {
    val manager =
      WifiSyncManager2(MainDispatcherHolder(Dispatchers.Main), Wearable.getWifiClient(context), CompanionPreferences(context))

    val answer = manager.requestOptIn()
    // Still null here: the answer comes only when the main looper runs.
    assertNull(answer.getCurrentValue())
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(false, answer.getCurrentValue())
    assertFalse(manager.isWifiSyncOptedIn())
  }

  @Test
  fun aSecondSyncAskedBeforeTheFirstAnswersAnswersBoth() {
    val manager =
      WifiSyncManager2(MainDispatcherHolder(Dispatchers.Main), Wearable.getWifiClient(context), CompanionPreferences(context))

    val first = manager.requestOptIn()
    // Asked while the first request is still unanswered; both receive false once the looper runs.
    val second = manager.requestOptIn()
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(false, first.getCurrentValue())
    assertEquals(false, second.getCurrentValue())
  }
}
