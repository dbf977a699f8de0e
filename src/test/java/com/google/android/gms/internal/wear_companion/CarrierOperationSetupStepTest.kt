package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep.Status
import esim.activation.OperationState
import esim.provisioning.DownloadProfile
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provisioning.Aborted
import provisioning.NotEligible
import provisioning.Pending

/** The ODSA flow's carrier operation: it runs under the watch's ODSA lock and records how the carrier answered. */
@RunWith(RobolectricTestRunner::class)
class CarrierOperationSetupStepTest {
  private inline fun <reified T> nothing(): T =
      Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

  /** An ODSA manager that grants the lock when [locked] and answers the activation with [answer]. */
  private fun odsaManager(locked: Boolean, answer: Any, calls: MutableList<String>): EsimSessionApi =
      Proxy.newProxyInstance(EsimSessionApi::class.java.classLoader, arrayOf(EsimSessionApi::class.java)) { _, method, _ ->
        calls += method.name
        when (method.name) {
          "getProfileState" -> if (locked) ConfigHolder(ConfigDescriptor("watch1", emptyList(), 1, 0)) else null
          "setProfileNickname" -> answer
          else -> null
        }
      } as EsimSessionApi

  private fun step(state: OperationState, manager: EsimSessionApi) =
      CarrierOperationSetupStepImpl(
          "watch1", manager, state, ChannelHolder(), nothing(), MainDispatcherHolder(Dispatchers.Unconfined),
          OdsaLockOwner("watch1", manager), null, CwEsimBuilder(), nothing())

  @Test
  fun theCarrierAnswerBecomesTheFlowCompletion() {
    val calls = mutableListOf<String>()
    val state = OperationState()
    val step = step(state, odsaManager(true, NotEligibleEvent(null), calls))
    // A new ODSA flow activates a subscription and is in progress: the operation is offered.
    assertTrue(step.isAvailable())
    assertTrue(runCatching { step.finish() }.isFailure)

    val navigator = StepNavigator()
    step.onStepStarted(navigator)
    assertEquals(listOf("cancelPendingOperations", "getProfileState", "setProfileNickname"), calls)
    assertEquals(NotEligible, state.completion)
    assertEquals(Status.FINISHED, step.getStatus().currentValue)
    assertFalse(step.isAvailable())
    step.finish()
    assertEquals(1, navigator.finished)

    // Starting it again while its worker is kept aborts the operation.
    step.onStepStarted(navigator)
    assertEquals(Aborted, state.completion)
  }

  @Test
  fun aLockHeldElsewhereLeavesTheOperationPendingAndADownloadSkipsIt() {
    val calls = mutableListOf<String>()
    val state = OperationState()
    step(state, odsaManager(false, NotEligibleEvent(null), calls)).onStepStarted(StepNavigator())
    assertEquals(Pending, state.completion)
    assertFalse("setProfileNickname" in calls)

    assertFalse(step(OperationState(operation = DownloadProfile("smdp.example.com")), odsaManager(true, Unit, calls)).isAvailable())
  }
}
