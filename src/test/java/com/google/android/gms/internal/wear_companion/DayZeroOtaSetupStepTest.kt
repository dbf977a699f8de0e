/*
 * Tests the day-zero OTA step against three fakes. A sender answers the phone's status request
 * with the bytes in answer. A recording registry lets the test play the watch's later /ota/status
 * reports. A connection store lets the test flip the link state. startedStep builds the step with
 * an ExitSetupManager whose channel controller records method names, then starts it. Work posted
 * to the main looper runs only when passing() idles it, so every status check follows a passing()
 * call or a registry send.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.internal.wear_companion.OtaStatusResponse.OtaError
import com.google.android.gms.internal.wear_companion.OtaStatusResponse.OtaStatus
import com.google.android.gms.internal.wear_companion.OtaStatusResponse.UpdateInfo
import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep.Error
import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep.Status
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.WatchApi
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

/** The day-zero OTA step: the watch's OTA status, the update the user asks for, and its failures. */
@RunWith(RobolectricTestRunner::class)
class DayZeroOtaSetupStepTest {
  private val navigator = StepNavigator()
  private val registry = RecordingListenerRegistry()
  /**
   * Names of the SetupChannelController methods the step calls, in call order.
   */
  private val channelCalls = mutableListOf<String>()
  /** The watch's answer to the phone's status request. */
  private var answer: ByteArray? = null
  /**
   * The sender reads answer on each request, so a test sets it before calling startedStep.
   */
  private val sender = AnsweringSender { answer }
  /**
   * Backs the state's isConnected lookup; setting it to DISCONNECTED starts the disconnect timeout
   * case.
   */
  private val connection = LatestValueStore(ConnectionState.BLUETOOTH)
  private val state =
    setupStateFor("watch1") { if (it == "isConnected") connection.toCurrentFlowable() else null }.apply {
      systemFeatures = listOf(SystemFeature.DAY0_OTA, SystemFeature.DETAILED_OTA_STATUS)
      isRestoreSupported.value = false
    }

  /**
   * Every method call on the proxy returns answer(method name), so a lambda that records the name
   * and returns Unit also logs calls.
   */
  private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

  /**
   * The defaults give an empty target build and a recoverable error, so only the fields a test
   * passes differ from one encoded status to the next.
   */
  private fun status(state: OtaState, build: String = "", unrecoverable: Boolean = false) =
    OtaStatusResponse.newBuilder().setStatus(
      OtaStatus.newBuilder().setState(state)
        .setUpdateInfo(UpdateInfo.newBuilder().setTargetBuildNumber(build).build())
        .setError(OtaError.newBuilder().setUnrecoverable(unrecoverable).build()).build(),
    ).build().toByteArray()

  private fun startedStep(): DayZeroOtaSetupStepImpl {
    val channel = proxy<SetupChannelController> { channelCalls += it; Unit }
    val exit = ExitSetupManager(
      channel, state, proxy<WatchApi> { null }, RestoreStatusMessageClient(sender),
      CompanionDeviceManagerWrapper(RuntimeEnvironment.getApplication()), sender, SessionComponent(),
    )
    // Dispatchers.Main is driven by the Robolectric main looper here, so the status request sent
    // on start completes only in the passing(Duration.ZERO) that follows.
    return DayZeroOtaSetupStepImpl(sender, registry, MainDispatcherHolder(Dispatchers.Main), state, proxy { null }, exit, SessionComponent())
      .apply { onStepStarted(navigator) }
      .also { passing(Duration.ZERO) }
  }

  /**
   * Advances the main looper clock by duration and runs every task due by then.
   */
  private fun passing(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

  @Test
  fun anUpToDateWatchFinishesTheStep() {
    answer = status(OtaState.UP_TO_DATE)
    val step = startedStep()
    assertEquals(true, step.isAvailable())
    // Exactly one status request is sent when the step starts.
    assertEquals(listOf("watch1/ota/status_request"), sender.sent)
    assertEquals(Status.UpToDate, step.getStatus().currentValue)
    step.finish()
    assertEquals(1, navigator.finished)
  }

  @Test
  fun theRequestedUpdateEndsWithTheWatchsReport() {
    // An available update with build B2 is reported as in progress with that build, and finish is
    // refused while it lasts.
    answer = status(OtaState.UPDATE_AVAILABLE, build = "B2")
    val step = startedStep()
    assertEquals(Status.UpdateInProgress("B2"), step.getStatus().currentValue)
    assertThrows(IllegalStateException::class.java) { step.finish() }

    step.requestUpdate()
    passing(Duration.ZERO)
    // Setup is completed on the watch before it updates; then its reports are followed.
    assertEquals(listOf("completeSetup"), channelCalls)
    // Later reports arrive as messages from the watch on /ota/status, and each one replaces the
    // status.
    registry.watchSends("watch1", "/ota/status", status(OtaState.INSTALLING))
    assertEquals(Status.Installing, step.getStatus().currentValue)
    // An unrecoverable error still blocks finish, but it is not terminal: the READY report that
    // follows makes finish succeed.
    registry.watchSends("watch1", "/ota/status", status(OtaState.ERROR, unrecoverable = true))
    assertEquals(Status.Failed(Error.UNRECOVERABLE), step.getStatus().currentValue)
    assertThrows(IllegalStateException::class.java) { step.finish() }
    registry.watchSends("watch1", "/ota/status", status(OtaState.READY))
    step.finish()
    assertEquals(1, navigator.finished)
  }

  @Test
  fun aSilentOrDisconnectedWatchFailsTheStep() {
    // With no answer to the status request, the step fails with UNKNOWN instead of waiting.
    answer = null
    val silent = startedStep()
    assertEquals(Status.Failed(Error.UNKNOWN), silent.getStatus().currentValue)

    answer = status(OtaState.INSTALLING)
    val disconnected = startedStep()
    connection.setValue(ConnectionState.DISCONNECTED)
    // The status holds for 59 seconds after the disconnect and turns into a recoverable failure
    // once the full 60 seconds have passed.
    passing(Duration.ofSeconds(59))
    assertEquals(Status.Installing, disconnected.getStatus().currentValue)
    passing(Duration.ofSeconds(1))
    assertEquals(Status.Failed(Error.RECOVERABLE), disconnected.getStatus().currentValue)
  }
}
