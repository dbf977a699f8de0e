/*
 * Handles the single Boolean answer to the battery-optimization opt-in request. True writes
 * Completed and false writes Failed(DENIED) into the step's statusHolder. On a grant it finishes
 * the step at once if finish() already ran; otherwise it leaves accessGranted set for a later
 * finish().
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep

internal class AccessGrantedHandler(private val step: DisableBatteryOptimizationSetupStepImpl) :
    (Any?) -> Unit {
  override fun invoke(p: Any?) {
    // A null or non-Boolean emission makes this cast throw before any state changes.
    val accessGranted = p as Boolean
    val newStatus =
        if (accessGranted) DisableBatteryOptimizationSetupStep.Status.Completed
        else
            (DisableBatteryOptimizationSetupStep.Status.Failed(
                DisableBatteryOptimizationSetupStep.Error.DENIED)
                as DisableBatteryOptimizationSetupStep.Status)
    DisableBatteryOptimizationLogger.logger.debug(BatteryOptimizationDisabledMessage(accessGranted))
    step.statusHolder.value = newStatus
    if (accessGranted) {
      step.accessGranted = true
      if (step.finishRequested) {
        DisableBatteryOptimizationLogger.logger.debug(FinishAfterGrantedMessage)
        step.stepCompletionProvider.finish()
      }
    }
    // Runs on both grant and denial, disposing whichever subscription the step stored last.
    step.accessGrantedStreamDisposable.dispose()
  }
}
