/*
 * Checks that pairing a watch and refreshing the watch API raise the shadow's rebind request count
 * within five seconds.
 */
package app.di

import android.os.Looper
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationListenerService

/** Pairing a watch asks the system to rebind the phone's notification listener, so that notifications reach the new watch. */
@RunWith(RobolectricTestRunner::class)
class NotificationListenerRebinderTest {

  @Test
  fun pairingAWatchRebindsTheNotificationListener() {
    val component = CompanionSdk.getApiProvider() as AppComponent
    // The count is compared against this baseline, so requests made earlier in the JVM do not
    // count.
    val before = ShadowNotificationListenerService.getRebindRequestCount()

    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    component.getWatchApi().refreshPairedWatches()
    // Idles the main looper every 20 ms until the count rises or five seconds pass.
    val deadline = System.currentTimeMillis() + 5000
    while (ShadowNotificationListenerService.getRebindRequestCount() == before && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }

    assertTrue(ShadowNotificationListenerService.getRebindRequestCount() > before)
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
  }
}
