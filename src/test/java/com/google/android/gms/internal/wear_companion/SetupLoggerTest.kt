/*
 * Checks SetupLogger's current session: onDurationUpdate opens it with a timestamp, onError
 * applies builder changes to it, and setRinging(true) ends it. A separate test checks that
 * sendCallAction logs the counter from the StepViewFactory with the error code. The logger is an
 * anonymous subclass whose createJob returns null.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.PairedWatch
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The setup logger's session dimensions, changed through the listener calls the setup engine makes. */
@RunWith(RobolectricTestRunner::class)
class SetupLoggerTest {
  /**
   * Returns null for every step, so no step counter is produced unless a test overrides one
   * method.
   */
  private val noCounters =
    object : StepViewFactory {
      override fun createStep(step: SetupStep): Counter? = null

      override fun createStepView(step: SetupStep): Counter? = null

      override fun createStepWithListeners(step: SetupStep, lifecycle: StepLifecycle, result: StepResult?): Counter? = null
    }

  /**
   * The TaggedLogger tag "SetupLoggerTest" is the tag the second test reads back from ShadowLog.
   */
  private fun logger(counters: StepViewFactory = noCounters) =
    object : SetupLogger(
      counters,
      EventLoggerFactory(),
      TaggedLogger("SetupLoggerTest", ""),
      RuntimeEnvironment.getApplication(),
      true,
      MainDispatcherHolder(Dispatchers.Unconfined),
    ) {
      override fun createJob(): PairedWatch? = null
    }

  @Test
  fun sessionTakesDimensionChangesOfItsOwnSessionOnlyUntilItEnds() {
    val logger = logger()
    // Opens a session whose setup timestamp is 1000.
    logger.onDurationUpdate(1_000L)
    assertEquals(1_000L, logger.currentSetup!!.setup.timestamp)

    // The lambda is applied to the current session's builder.
    logger.onError { SetPhoneSwitchingSetupType(this) }
    assertEquals(SetupType.PHONE_SWITCHING, logger.currentSetup!!.setup.setupType)

    // A change that carries another session's timestamp is refused.
    logger.onError { (this as SetupInfo.Builder).setTimestamp(2_000L).setSetupType(SetupType.STANDALONE) }
    // Both fields keep their values, so the whole change was dropped, setSetupType included.
    assertEquals(1_000L, logger.currentSetup!!.setup.timestamp)
    assertEquals(SetupType.PHONE_SWITCHING, logger.currentSetup!!.setup.setupType)

    // An ended session no longer hears the broadcast changes.
    logger.setRinging(true)
    logger.onError { setSetupType(SetupType.RESTRICTED) }
    // Still PHONE_SWITCHING after the session ended.
    assertEquals(SetupType.PHONE_SWITCHING, logger.currentSetup!!.setup.setupType)
  }

  @Test
  fun aStepErrorIsCountedWithItsErrorCode() {
    // toString returns the name so that the log line shows "STEP_ERROR".
    val stepError = object : Counter {
      override fun counterName() = "STEP_ERROR"
      override fun toString() = counterName()
    }
    // Delegates to noCounters except createStep, so only that method yields the error counter.
    val logger = logger(object : StepViewFactory by noCounters { override fun createStep(step: SetupStep) = stepError })
    logger.onDurationUpdate(1_000L)

    // A SetupStep proxy that returns null for every method; the step itself plays no part in the
    // line checked.
    logger.sendCallAction(Proxy.newProxyInstance(SetupStep::class.java.classLoader, arrayOf(SetupStep::class.java)) { _, _, _ -> null } as SetupStep,
      SetupErrorCode.UNFINISHED_JOB_ERROR, false)

    // single() also checks that exactly one logged line for this tag names the counter.
    val line = ShadowLog.getLogsForTag("SetupLoggerTest").map { it.msg }.single { "STEP_ERROR" in it }
    // The line ends with the counter name and the numeric code of UNFINISHED_JOB_ERROR.
    assertTrue(line, line.endsWith("incrementCounter: STEP_ERROR, errorCode: ${SetupErrorCode.UNFINISHED_JOB_ERROR.code}"))
  }
}
