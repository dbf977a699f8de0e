/*
 * Runs the setup step that asks WifiSyncManager to disable battery optimization and exposes its
 * progress as the status flow. onStepStarted must come first, because finish, skip and
 * navigateBack use the lateinit navigator it stores. requestDisableBatteryOptimization sets
 * Requesting and subscribes an AccessGrantedHandler, which writes Completed or Failed(DENIED).
 * finish and that handler share finishRequested and accessGranted, so once access is granted,
 * whichever of the two runs second finishes the navigator.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import reactive.Disposable
import reactive.StateFlow

/** Setup step that requests disabling battery optimization. */
class DisableBatteryOptimizationSetupStepImpl(
    private val disableBatteryOptimizationManager: WifiSyncManager
) : DisableBatteryOptimizationSetupStep() {

  /**
   * Starts at Status.Idle; AccessGrantedHandler writes it directly.
   */
  @JvmField
  internal val statusHolder =
      LatestValueStore<DisableBatteryOptimizationSetupStep.Status>(
          DisableBatteryOptimizationSetupStep.Status.Idle)
  private val statusFlow = statusHolder.toCurrentFlowable()

  /**
   * Set by finish() and read by AccessGrantedHandler; nothing here resets it to false.
   */
  @JvmField internal var finishRequested: Boolean = false
  /**
   * Set only by AccessGrantedHandler on a grant; finish() reads it to decide whether to finish
   * right away.
   */
  @JvmField internal var accessGranted: Boolean = false
  internal lateinit var accessGrantedStreamDisposable: Disposable

  internal lateinit var stepCompletionProvider: SetupNavigator

  override fun finish() {
    finishRequested = true
    if (accessGranted) {
      DisableBatteryOptimizationLogger.logger.debug(FinishWithoutInteractionsMessage)
      stepCompletionProvider.finish()
    }
  }

  override val status: StateFlow<DisableBatteryOptimizationSetupStep.Status> = statusFlow

  /**
   * Offered only while Wi-Fi sync is not yet opted in.
   */
  override fun isAvailable() = !disableBatteryOptimizationManager.isWifiSyncOptedIn()

  /**
   * Returns false without delegating while a request is pending (status Requesting).
   */
  override fun navigateBack() =
      (statusHolder.value !is DisableBatteryOptimizationSetupStep.Status.Requesting &&
          stepCompletionProvider.navigateBack())

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this@DisableBatteryOptimizationSetupStepImpl.stepCompletionProvider = stepCompletionProvider
  }

  override fun requestDisableBatteryOptimization() {
    statusHolder.value = DisableBatteryOptimizationSetupStep.Status.Requesting
    DisableBatteryOptimizationLogger.logger.debug(RequestDisableBatteryOptMessage)

    // Each call replaces the stored disposable, and the handler disposes whichever one is stored
    // when it runs.
    accessGrantedStreamDisposable =
        disableBatteryOptimizationManager.requestOptIn()
            .subscribe(
                AccessGrantedHandler(
                    this@DisableBatteryOptimizationSetupStepImpl))
  }

  /**
   * Finishes through the navigator without touching status or either flag.
   */
  override fun skip() {
    DisableBatteryOptimizationLogger.logger.debug(SkippingStepMessage)
    stepCompletionProvider.finish()
  }

  override fun toString() =
      "DisableBatteryOptimizationSetupStep(available=" + isAvailable() + ", status=" + statusHolder.value + ")"
}
