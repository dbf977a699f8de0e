/*
 * Checks that a watch's lock screen configuration support reads false until a data item is put on
 * the supported lock screen types path, and true afterwards. The test asks the model for its value
 * before and after the put, and polls each value with a helper that runs the main looper.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's lock screen model offers lock screen configuration once the watch published its lock screen types. */
@RunWith(RobolectricTestRunner::class)
class LockScreenModelTest {

  /**
   * Polls read until it gives a non-null value or about five seconds pass. Each round idles the
   * Robolectric main looper by step and sleeps 20 ms so that posted work can deliver. With
   * Duration.ZERO, each round runs only the tasks already due. Returns the last read, which may
   * still be null.
   */
  private fun <T> awaitValue(step: Duration, read: () -> T?): T? {
    val deadline = System.currentTimeMillis() + 5000
    while (read() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(step)
      Thread.sleep(20)
    }
    return read()
  }

  @Test
  fun configurationIsSupportedOnceTheWatchPublishedItsLockScreenTypes() {
    val app = RuntimeEnvironment.getApplication()
    CompanionSdk.getApiProvider()
    val model = LockScreenModelImpl("watch1")
    val before = model.isLockScreenConfigurationSupported()
    assertEquals(false, awaitValue(Duration.ZERO) { before.getCurrentValue() })
    Wearable.getDataClient(app)
      .putDataItem(PutDataRequest.create("/lock_screen/data/supported_lock_screen_types").setData(byteArrayOf(8, 2)))
    val after = model.isLockScreenConfigurationSupported()
    assertEquals(true, awaitValue(Duration.ZERO) { after.getCurrentValue() })
  }
}
