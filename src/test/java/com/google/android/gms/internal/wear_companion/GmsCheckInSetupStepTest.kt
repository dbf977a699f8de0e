/*
 * Checks GmsCheckInSetupStepImpl with a sender whose replies come from a lambda and a recording
 * registry through which the test injects the watch's update messages. Each step the helper builds
 * is started on one shared navigator, and passing advances the main looper's clock so replies,
 * retries and timeouts run. The cases are an immediate success, a STARTED answer settled either by
 * a later update from the same watch or by a timeout between four and five minutes, and watches
 * that never answer or answer UNKNOWN.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep.Status
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The GMS check-in step: the watch's answers to the check-in request and its later updates. */
@RunWith(RobolectricTestRunner::class)
class GmsCheckInSetupStepTest {
  private val navigator = StepNavigator()
  private val registry = RecordingListenerRegistry()
  private val state = setupStateFor("watch1").apply { systemFeatures = listOf(SystemFeature.GMS_CHECKIN) }

  private fun response(status: GmsCheckInStatus) = GmsCheckInResponse.newBuilder().setStatus(status).build().toByteArray()

  /** A started step whose watch answers each check-in request as [answer] says. */
  private fun step(answer: () -> ByteArray?) =
    GmsCheckInSetupStepImpl(MainDispatcherHolder(Dispatchers.Main), state, AnsweringSender { answer() }, registry, null, SessionComponent())
      .apply { onStepStarted(navigator) }

  private fun passing(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

  @Test
  fun aWatchThatCheckedInFinishesTheStep() {
    val step = step { response(GmsCheckInStatus.FINISHED_SUCCESS) }
    assertEquals(true, step.isAvailable())

    step.startGmsCheckIn()
    passing(Duration.ZERO)
    assertEquals(Status.Success, step.status.currentValue)
    step.finish()
    assertEquals(1, navigator.finished)
    assertEquals(false, step.isAvailable())
  }

  @Test
  fun aBlockingCheckInEndsWithTheWatchsUpdateOrFailsAfterFiveMinutes() {
    val reported = step { response(GmsCheckInStatus.STARTED) }
    reported.startGmsCheckIn()
    passing(Duration.ZERO)
    assertEquals(Status.Starting, reported.status.currentValue)
    // An update from another watch is not this check-in's.
    registry.watchSends("watch2", "/gms_check_in/update", response(GmsCheckInStatus.FINISHED_SUCCESS))
    assertEquals(Status.Starting, reported.status.currentValue)
    registry.watchSends("watch1", "/gms_check_in/update", response(GmsCheckInStatus.FINISHED_FAILURE))
    assertEquals(Status.Failure, reported.status.currentValue)
    // Only a successful check-in may finish the step; after Failure, finish throws.
    assertThrows(IllegalStateException::class.java) { reported.finish() }

    val silent = step { response(GmsCheckInStatus.STARTED) }
    silent.startGmsCheckIn()
    // Four minutes pass with no update and the status is still Starting; one more minute reaches
    // the timeout and the status becomes Failure.
    passing(Duration.ofMinutes(4))
    assertEquals(Status.Starting, silent.status.currentValue)
    passing(Duration.ofMinutes(1))
    assertEquals(Status.Failure, silent.status.currentValue)
  }

  @Test
  fun aWatchThatDoesNotAnswerOrAnswersTwiceUnexpectedlyFailsTheCheckIn() {
    var requests = 0
    val unanswered = step { requests++; null }
    unanswered.startGmsCheckIn()
    passing(Duration.ofSeconds(10))
    // A reply of null counts as no answer: within ten seconds the step sends three requests and
    // then fails.
    assertEquals(3, requests)
    assertEquals(Status.Failure, unanswered.status.currentValue)

    val unexpected = step { response(GmsCheckInStatus.UNKNOWN) }
    unexpected.startGmsCheckIn()
    // An UNKNOWN reply is not a failure at once: after 1 s the status is still Starting, and by 6
    // s it is Failure.
    passing(Duration.ofSeconds(1))
    assertEquals(Status.Starting, unexpected.status.currentValue)
    passing(Duration.ofSeconds(5))
    assertEquals(Status.Failure, unexpected.status.currentValue)
  }
}
