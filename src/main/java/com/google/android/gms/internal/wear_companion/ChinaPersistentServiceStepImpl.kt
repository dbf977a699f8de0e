/*
 * Runs a setup step that starts a persistent service, tracking the Initial, InProgress and
 * Succeeded states in stateHolder under lock. start checks that no run is active or already done,
 * marks the step InProgress, then launches startPersistentService on a scope bound to the main
 * dispatcher. isAvailable needs both a status other than Succeeded and a supported starter
 * version. finish requires Succeeded, while skip resets non-success states to Initial before
 * handing control to the navigator.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep
import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.setup.SetupNavigator

/** Implementation of the China persistent service step. */
class ChinaPersistentServiceStepImpl(
  internal val chinaPersistentServiceStarter: ChinaPersistentServiceStarter,
  mainCoroutineDispatcher: MainDispatcherHolder,
) : ChinaPersistentServiceStep() {

  private lateinit var stepCompletionProvider: SetupNavigator
  /**
   * Guards stateHolder and stepCompletionProvider, and the navigator calls are made while it is
   * held.
   */
  internal val lock = Any()
  private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  internal val stateHolder = LatestValueStore<Status>(Status.Initial)
  override val status = stateHolder.toCurrentFlowable()

  override fun isAvailable(): Boolean {
    // State holder not in success state && the starter reports the service as available
    return synchronized(lock) { stateHolder.value !is Status.Succeeded } &&
      chinaPersistentServiceStarter.isSupportedVersion
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    synchronized(lock) { this.stepCompletionProvider = stepCompletionProvider }
  }

  /**
   * Returns false without asking the navigator while a start is running.
   */
  override fun navigateBack(): Boolean {
    return synchronized(lock) {
      stateHolder.value !is Status.InProgress && stepCompletionProvider.navigateBack()
    }
  }

  override fun skip() {
    ChinaPersistentServiceLogger.logger.info(SkippingStepMessage2)
    synchronized(lock) {
      check(stateHolder.value !is Status.InProgress) { "Step already in progress" }
      // Skipping resets any result other than success to Initial, so the step can be offered again later.
      if (stateHolder.value !is Status.Succeeded) stateHolder.value = Status.Initial
      stepCompletionProvider.finish()
    }
  }

  override fun start() {
    ChinaPersistentServiceLogger.logger.info(StartingServiceMessage)
    // The check and the InProgress update share one lock, so two concurrent start calls cannot
    // both pass. Failed checks throw IllegalStateException.
    synchronized(lock) {
      check(stateHolder.value !is Status.InProgress) { "Step already in progress" }
      check(stateHolder.value !is Status.Succeeded) { "Step already succeeded" }
      stateHolder.value = Status.InProgress
    }
    // The service start runs after the lock is released, on the main-dispatcher scope.
    coroutineScope.launch { startPersistentService() }
  }

  override fun finish() {
    ChinaPersistentServiceLogger.logger.info(FinishingStepMessage2)
    synchronized(lock) {
      check(stateHolder.value is Status.Succeeded) {
        "Step not in success state yet, cannot be finished"
      }
      stepCompletionProvider.finish()
    }
  }

  override fun toString(): String =
    "ChinaPersistentServiceStep(available=${isAvailable()}, status=${synchronized(lock) { stateHolder.value }})"
}
