/*
 * Checks ChinaPersistentServiceStepImpl when no China edition answers. The step is not offered,
 * and a start moves to InProgress. Because nothing answers the launched activity, the start then
 * fails once the wait on the main looper runs out. The navigator is a proxy that records only
 * finish calls, which shows that skip() after a failure resets the status and finishes the step.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep.Error
import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep.Status
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChinaPersistentServiceStepTest {
  @Test
  fun withoutTheChinaEditionTheStepIsNotOfferedAndAStartFailsAfterTheWait() {
    val context = RuntimeEnvironment.getApplication()
    val step = ChinaPersistentServiceStepImpl(
      PersistentServiceStarter(InvisibleActivityProvider(context), context.packageManager),
      MainDispatcherHolder(Dispatchers.Main),
    )
    val finished = mutableListOf<String>()
    // Every navigator call returns null; only finish is recorded.
    step.onStepStarted(Proxy.newProxyInstance(SetupNavigator::class.java.classLoader, arrayOf(SetupNavigator::class.java)) { _, method, _ ->
      if (method.name == "finish") finished += "finish"
      null
    } as SetupNavigator)
    assertEquals(false, step.isAvailable())

    step.start()
    assertEquals(Status.InProgress, step.status.currentValue)
    // A second start while one is in progress is refused.
    assertThrows(IllegalStateException::class.java) { step.start() }

    // Nothing answers the launch of the China edition's activity, so the start fails after 10 s.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
    assertEquals(Status.Failed(Error.UNKNOWN), step.status.currentValue)
    // A failed step cannot finish, so skip() is how it ends.
    assertThrows(IllegalStateException::class.java) { step.finish() }
    step.skip()
    assertEquals(Status.Initial, step.status.currentValue)
    assertEquals(listOf("finish"), finished)
  }
}
