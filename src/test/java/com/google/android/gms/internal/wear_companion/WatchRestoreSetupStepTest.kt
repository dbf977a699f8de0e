/*
 * Starts WatchRestoreSetupStep with a setup state for watch1 that has restore support and one
 * account, a fake restore model, and a sender that decodes each status it receives. Restore
 * starts, status messages and navigator calls all go into one calls list, so each test asserts
 * their order. The second test holds back the watch's answers to show that the step retries and
 * fails, then skips once the watch answers.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import app.setup.SetupNavigator
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep.Error
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep.Status
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wifi.WifiConnectionModel

/** The restore step: a restore session for the first transferred account, and the status the watch is told. */
@RunWith(RobolectricTestRunner::class)
class WatchRestoreSetupStepTest {
  private val calls = mutableListOf<String>()
  private var watchAnswers = true
  private var restoreEnabled = true

  /**
   * Recovers the status code by re-encoding each value and comparing bytes; single() fails the
   * test if none or several match. An empty array is an answer, and null means no answer.
   */
  private val sender = object : MessageSender {
    override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?): CurrentValueSingle<SuccessOrFailure?> =
      throw UnsupportedOperationException()

    override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray? {
      val code = RestoreStatusCode.values().single { RestoreStatusMessage.newBuilder().setStatus(it).build().toByteArray().contentEquals(payload) }
      calls += "$nodeId$path $code"
      return if (watchAnswers) ByteArray(0) else null
    }
  }

  private val restoreModel = object : RestoreModel {
    override suspend fun isRestoreEnabled() = restoreEnabled
    override suspend fun startRestoreSession(accountName: String, deviceName: String, watchConnectedToWifi: Boolean): RestoreResult {
      calls += "start $accountName $deviceName wifi=$watchConnectedToWifi"
      return RestoreResult.RESTORE_STARTED_SUCCESSFULLY
    }
    // Throws, so the tests fail if the step resumes a session instead of starting one.
    override suspend fun resumeSession(accountName: String, deviceName: String, watchConnectedToWifi: Boolean) =
      throw UnsupportedOperationException()
  }

  private inline fun <reified T> proxy(crossinline answers: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers(method.name) } as T

  private fun startedStep(): WatchRestoreSetupStep {
    // isSetupComplete returning false is what makes the start call read wifi=false.
    val wifi = proxy<WifiConnectionModel> { if (it == "isSetupComplete") false else null }
    val state = setupStateFor("watch1") {
      when (it) { "getDeviceModels" -> restoreModel; "getFeatureModels" -> wifi; else -> null }
    }.apply {
      systemFeatures = listOf(SystemFeature.RESTORE_SUPPORTED)
      // The account is given in mixed case, and the expected start call shows it lower-cased.
      setAccounts(listOf("Ann@Example.com"))
    }
    val step = WatchRestoreSetupStep(state, MainDispatcherHolder(Dispatchers.Main), RestoreStatusMessageClient(sender),
      proxy<CallEventListener> { null }, SessionComponent())
    assertEquals(true, step.isAvailable())
    // The navigator logs every call except isValid into calls, which is how finish appears in the
    // log.
    step.onStepStarted(proxy<SetupNavigator> { if (it == "isValid") true else { calls += it; null } })
    shadowOf(Looper.getMainLooper()).idle()
    return step
  }

  @Test
  fun aRestoreStartsForTheFirstAccountAndTheWatchIsToldItStarted() {
    val step = startedStep()
    // The step is Completed right after start; showRestoreUi then moves it to Done and makes it
    // unavailable.
    assertEquals(Status.Completed, step.status.currentValue)

    step.showRestoreUi()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(Status.Done, step.status.currentValue)
    assertEquals(false, step.isAvailable())
    step.finish()
    assertEquals(listOf("start ann@example.com watch wifi=false", "watch1/setup/restore_status STARTED", "finish"), calls)
  }

  @Test
  fun withRestoreOffTheStepIsSkippedOnceTheWatchHearsIt() {
    restoreEnabled = false
    watchAnswers = false
    val step = startedStep()
    // The watch does not answer the three tries: the step fails and stays open.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
    assertEquals(Status.Failed(Error.SEND_RESTORE_MESSAGE_FAILED), step.status.currentValue)
    assertEquals(List(3) { "watch1/setup/restore_status SKIPPED" }, calls)

    watchAnswers = true
    // Once the watch answers, skip settles on Unsupported and finishes through the navigator.
    step.skip()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(Status.Unsupported, step.status.currentValue)
    assertTrue(calls.last() == "finish")
  }
}
