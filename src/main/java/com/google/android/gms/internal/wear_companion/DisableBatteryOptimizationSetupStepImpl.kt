package com.google.android.gms.internal.wear_companion

import app.setup.q_2
import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import reactive.Disposable
import reactive.StateFlow

/** Setup step that requests disabling battery optimization. */
class DisableBatteryOptimizationSetupStepImpl(
    private val disableBatteryOptimizationManager: WifiSyncManager
) : DisableBatteryOptimizationSetupStep() {

  /**
   * Starts at a_2.c_2; AccessGrantedHandler writes it directly.
   */
  @JvmField
  internal val statusHolder =
      LatestValueStore<DisableBatteryOptimizationSetupStep.a_2>(
          DisableBatteryOptimizationSetupStep.a_2.c_2)
  private val statusFlow = statusHolder.toCurrentFlowable()

  @JvmField internal var finishRequested: Boolean = false
  @JvmField internal var accessGranted: Boolean = false
  internal lateinit var accessGrantedStreamDisposable: b_2

  /**
   * Set in onStepStarted; finish, skip and navigateBack throw if called before it.
   */
  internal lateinit var stepCompletionProvider: q_2

  /**
   * Without granted access the request is only recorded and AccessGrantedHandler finishes later.
   */
  override fun finish() {
    finishRequested = true
    if (accessGranted) {
      DisableBatteryOptimizationLogger.logger.debug(FinishWithoutInteractionsMessage)
      stepCompletionProvider.finish()
    }
  }

  override fun getStatus(): c_2 = statusFlow

  /**
   * The step is offered only while battery optimization is not yet disabled.
   */
  override fun isAvailable() = !disableBatteryOptimizationManager.isBatteryOptimizationDisabled()

  /**
   * Returns false without delegating while a request is pending (status a_2.b_2).
   */
  override fun navigateBack() =
      (statusHolder.value !is DisableBatteryOptimizationSetupStep.a_2.b_2 &&
          stepCompletionProvider.navigateBack())

  override fun onStepStarted(stepCompletionProvider: q_2) {
    this@DisableBatteryOptimizationSetupStepImpl.stepCompletionProvider = stepCompletionProvider
  }

  override fun requestDisableBatteryOptimization() {
    // Set before subscribing, so the handler's granted or denied status replaces it.
    statusHolder.value = DisableBatteryOptimizationSetupStep.a_2.b_2
    DisableBatteryOptimizationLogger.logger.debug(RequestDisableBatteryOptMessage)

    accessGrantedStreamDisposable =
        disableBatteryOptimizationManager.disableBatteryOptimization()
            .subscribe(
                AccessGrantedHandler(
                    this@DisableBatteryOptimizationSetupStepImpl))
  }

  override fun skip() {
    DisableBatteryOptimizationLogger.logger.debug(SkippingStepMessage)
    stepCompletionProvider.finish()
  }

  override fun toString() =
      "DisableBatteryOptimizationSetupStep(available=" + isAvailable() + ", status=" + statusHolder.value + ")"
}
