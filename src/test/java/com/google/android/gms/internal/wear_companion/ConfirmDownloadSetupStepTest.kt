/*
 * Tests that the step asks the watch for profile metadata built from the activation state, and
 * turns the watch's answer into its status. The Watch fake records each request DataMap and
 * replies with a fixed DataMap or with nothing. step() puts that fake into an EsimCommunicatorImpl
 * whose other collaborators are nothing() proxies. The asserts that follow onStepStarted rely on
 * the Unconfined dispatcher running the step's work on the calling thread. One StepNavigator
 * counts the finish calls.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep.State
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.ConfirmDownloadSetupStep.Status
import esim.activation.OperationState
import esim.activation.QrCode
import esim.provisioning.DownloadProfile
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provisioning.ActivateSubscription

/** Before a download the watch is asked what the profile is: its carrier, or why there is none. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDownloadSetupStepTest {
  /**
   * Builds a dynamic proxy for interface T in which every method returns null, for collaborators
   * these tests never drive.
   */
  private inline fun <reified T> nothing(): T =
      Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

  /** The watch: it answers profile metadata requests with [answer] (none when null). */
  private class Watch(private val answer: DataMap?) : MessageSender {
    /**
     * Decoded payload of each metadata request, in send order; single() in the tests also checks
     * that exactly one request was made.
     */
    val requests = mutableListOf<DataMap>()

    /**
     * The non-suspending send throws with the path, so the test fails if the step takes that
     * route.
     */
    override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?):
        CurrentValueSingle<SuccessOrFailure?> = throw UnsupportedOperationException(path)

    override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray? {
      // A request on any other path fails the test inside the step's own call.
      assertEquals(EsimCommunicatorImpl.PROFILE_METADATA_PATH, path)
      requests += DataMap.fromByteArray(payload)
      // A null answer here models a watch that never replied.
      return answer?.toByteArray()
    }
  }

  /**
   * Each call makes a new step for the given state, and the Watch is the only live collaborator,
   * passed as the communicator's fourth argument.
   */
  private fun step(state: esim.activation.ActivationState, watch: Watch) =
      ConfirmDownloadSetupStepImpl(
          "watch1", EsimCommunicatorImpl(nothing(), nothing(), nothing(), watch, nothing()), state, nothing(),
          MainDispatcherHolder(Dispatchers.Unconfined), null, CwEsimBuilder(), nothing())

  /**
   * The navigator is shared within a test, so finished counts finish calls from every step made
   * there.
   */
  private val navigator = StepNavigator()

  @Test
  fun theQrCodesProfileIsConfirmedWithItsCarrier() {
    val state = QrCode()
    // The activation code is sent to the watch unchanged under activation_code.
    state.activationCode = "LPA:1\$smdp.example.com\$MATCH-1"
    // A metadata result that carries carrier_name is the answer that makes the profile available.
    val watch = Watch(DataMap().apply { putString("result", "metadata"); putString("carrier_name", "Carrier") })
    val step = step(state, watch)
    step.onStepStarted(navigator)

    assertEquals("LPA:1\$smdp.example.com\$MATCH-1", watch.requests.single().getString("activation_code"))
    // The carrier is both reported in the status and written into the state's download state.
    assertEquals(Status(State.AVAILABLE, "Carrier"), step.status.currentValue)
    assertEquals("Carrier", state.downloadState.carrierName)
    // finish is allowed once the status is AVAILABLE, and it reaches the navigator exactly once.
    step.finish()
    assertEquals(1, navigator.finished)
  }

  @Test
  fun anOdsaDownloadWithoutAProfileGoesOnToTheSubscriptionAndNoAnswerIsAConnectionError() {
    // An ODSA download carries only the SM-DP server, which is sent as smdp_server_url instead of
    // an activation code.
    val state = OperationState(operation = DownloadProfile("smdp.example.com"))
    // An error answer does not fail the step: the state's operation is replaced by
    // ActivateSubscription, which the next assert checks.
    val watch = Watch(DataMap().apply { putString("result", "error"); putInt("error_code", 3) })
    step(state, watch).onStepStarted(navigator)
    assertEquals("smdp.example.com", watch.requests.single().getString("smdp_server_url"))
    assertEquals(ActivateSubscription, state.operation)
    // The carrier operation step then starts the subscription.
    assertTrue(
        CarrierOperationSetupStepImpl(
                "watch1", nothing(), state, ChannelHolder(), nothing(), MainDispatcherHolder(Dispatchers.Unconfined),
                OdsaLockOwner("watch1", nothing()), null, CwEsimBuilder(), nothing())
            .isAvailable())

    // A watch that sends no reply gives a connection error status, and finish then fails instead
    // of advancing.
    val unanswered = step(QrCode(), Watch(null))
    unanswered.onStepStarted(navigator)
    assertEquals(Status(State.DEVICE_CONNECTION_ERROR), unanswered.status.currentValue)
    assertTrue(runCatching { unanswered.finish() }.isFailure)
  }
}
