/*
 * Checks SmsPermissionSetupStep's request cycle with a PermissionManager whose request observable
 * only records its subscriber. A request sets the status to Requesting, a second request then
 * throws, and navigateBack is refused without reaching the navigator. Calling the recorded
 * callback with the answer sets the final status and lets back navigation through.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Error
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import permission.PermissionManager
import reactive.Disposable
import reactive.Observable

/** The SMS permission step: one request at a time, no going back while it runs, the answer as status. */
@RunWith(RobolectricTestRunner::class)
class SmsPermissionSetupStepTest {
  /**
   * The callback the step subscribed with; the test calls it to give the user's answer.
   */
  private var answer: ((Boolean) -> Unit)? = null
  /**
   * Counts calls that reached the navigator's navigateBack.
   */
  private var backs = 0

  private val manager =
    object : PermissionManager {
      override fun isGranted() = false
      @Suppress("UNCHECKED_CAST")
      override fun requestPermissionResults(): Observable<Boolean> =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Observable::class.java)) { _, method, args ->
          if (method.name == "subscribe") {
            answer = args!![0] as (Boolean) -> Unit
            object : Disposable {
              override fun dispose() {}
              override val isDisposed = false
            }
          } else null
        } as Observable<Boolean>
      // Throws, so the test fails if the step calls either of these while requesting.
      override fun openSettingsResults(): Observable<Boolean> = throw UnsupportedOperationException()
      override val willPopUp: Observable<Boolean> get() = throw UnsupportedOperationException()
    }

  private val navigator =
    object : SetupNavigator {
      override fun finish() {}
      override fun navigateBack(): Boolean { backs++; return true }
      override fun abortSetup() {}
      override fun isValid() = true
    }

  @Test
  fun requestIsExclusiveAndItsAnswerBecomesTheStatus() {
    val step = SmsPermissionSetupStep(manager)
    assertTrue(step.isAvailable())
    step.onStepStarted(navigator)

    step.requestPermission()
    // The status changes as soon as the request subscribes, before any answer.
    assertEquals(Status.Requesting, step.status.currentValue)
    // A second request while one is running throws IllegalStateException.
    assertThrows(IllegalStateException::class.java) { step.requestPermission() }
    // Back is refused while requesting, and backs stays 0 because the step never calls the
    // navigator.
    assertFalse(step.navigateBack())
    assertEquals(0, backs)

    answer!!(false)
    // A false answer becomes Failed with DENIED.
    assertEquals(Status.Failed(Error.DENIED), step.status.currentValue)
    assertTrue(step.navigateBack())
    // After the answer, navigateBack goes through to the navigator once.
    assertEquals(1, backs)
  }
}
