/*
 * Drives a lock screen setup step through a real lock screen manager. The manager's sender answers
 * each change request with the bytes held in answer, and its listener registry lets the test play
 * the watch's reports. Each case starts the step on a navigator and sets up a lock screen type. It
 * then checks the step's status, the error types logged through the call event listener, the setup
 * state's consent flag, and when finish or skip is allowed.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep.Error
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep.Status
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lock screen step driving the lock screen manager: the watch's answers and how they count. */
@RunWith(RobolectricTestRunner::class)
class LockScreenSetupStepTest {
  /** The watch's answer to the change request: field 1, its configuration status. */
  private var answer: ByteArray? = null
  /**
   * Replies to every sent request with whatever answer holds at that moment, so a test sets answer
   * before the call that sends.
   */
  private val sender = AnsweringSender { answer }
  private val registry = RecordingListenerRegistry()
  /**
   * Error types the step reported, captured from the second argument of the logger proxy's
   * sendCallAction calls.
   */
  private val errors = mutableListOf<DiscoveryErrorType>()

  /**
   * Builds a dynamic proxy of interface T that hands every call, by method name and arguments, to
   * answers and returns its result.
   */
  private inline fun <reified T> proxy(crossinline answers: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answers(method.name, args) } as T

  private val navigator = StepNavigator()
  private val state = setupStateFor("watch1")

  /**
   * Dispatchers.Unconfined runs the manager's and the step's work inline, so each status change is
   * visible right after the call that causes it. onStepStarted gives the step the navigator that
   * finish and skip count on.
   */
  private fun step(): LockScreenSetupStepImpl {
    val main = MainDispatcherHolder(Dispatchers.Unconfined)
    val logger = proxy<CallEventListener> { name, args ->
      if (name == "sendCallAction") errors += args!![1] as DiscoveryErrorType
      null
    }
    return LockScreenSetupStepImpl(LockScreenManagerImpl(registry, sender, main, proxy { _, _ -> null }), main, state, logger)
      .apply { onStepStarted(navigator) }
  }

  /** The watch reports on one of its lock screen paths. */
  private fun watchReports(path: String, vararg bytes: Byte) = registry.watchSends("watch1", path, bytes)

  @Test
  fun aLockSetOnTheWatchCompletesTheStep() {
    val step = step()
    answer = byteArrayOf(8, 1) // configuration screen displayed

    step.setUpLockScreen(LockScreenType.PIN)
    assertEquals(listOf("watch1/lock_screen/change_request"), sender.sent)
    assertEquals(Status.Setting, step.status.currentValue)
    // While the status is Setting, both finish and a second setup throw.
    assertThrows(IllegalStateException::class.java) { step.finish() }
    assertThrows(IllegalStateException::class.java) { step.setUpLockScreen(LockScreenType.PIN) }

    watchReports("/lock_screen/result_handled", 8, 1) // screen lock configured
    assertEquals(Status.Completed, step.status.currentValue)
    // The lock screen flag that the Google Pay step reads.
    assertEquals(true, state.isPermissionSyncConsented)
    step.finish()
    assertEquals(1, navigator.finished)
  }

  @Test
  fun aFailedOrCancelledConfigurationFailsTheStepAndLetsTheUserRetryOrSkip() {
    val step = step()
    answer = byteArrayOf(8, 3) // not supported for the type
    step.setUpLockScreen(LockScreenType.GESTURE)
    // An answer other than the displayed one fails the step at once as UNKNOWN and logs a lock
    // screen configuration error.
    assertEquals(Status.Failed(Error.UNKNOWN), step.status.currentValue)
    assertEquals(listOf<DiscoveryErrorType>(SetupErrorCode.LOCK_SCREEN_CONFIGURATION_ERROR), errors)

    answer = byteArrayOf(8, 1)
    step.setUpLockScreen(LockScreenType.GESTURE)
    watchReports("/lock_screen/result_handled", 8, 3) // the user cancelled on the watch
    // A cancel reported by the watch maps to SKIPPED rather than UNKNOWN, still blocks finish, and
    // leaves the consent flag false.
    assertEquals(Status.Failed(Error.SKIPPED), step.status.currentValue)
    assertThrows(IllegalStateException::class.java) { step.finish() }
    assertEquals(false, state.isPermissionSyncConsented)

    // skip is the way out of a failed step; it finishes the step once, and a second skip throws.
    step.skip()
    assertEquals(1, navigator.finished)
    assertThrows(IllegalStateException::class.java) { step.skip() }
  }
}
