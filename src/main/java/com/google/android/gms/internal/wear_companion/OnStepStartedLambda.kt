/*
 * Maps the PinSetupState it is invoked with to the StepStatus of the same name, logs that status,
 * and publishes it on the step's statusHolder.
 */
package com.google.android.gms.internal.wear_companion

import setupstep.SetupStep.StepStatus

internal class OnStepStartedLambda internal constructor(
  private val step: FactoryResetProtectionStep2,
) : suspend (PinSetupState) -> Unit {
  override suspend fun invoke(scope: PinSetupState) {
    // There is no else branch, so each new PinSetupState must get a mapping here.
    val status: StepStatus =
        when (scope) {
          PinSetupState.NOT_INITIALIZED -> StepStatus.NotInitialized
          PinSetupState.NOT_REQUIRED -> StepStatus.NotRequired
          PinSetupState.PIN_OR_PATTERN_NEEDED -> StepStatus.PinOrPatternNeeded
          PinSetupState.ACCOUNT_TRANSFER_NEEDED -> StepStatus.AccountTransferNeeded
        }
    FrpSetupStepLogs.getLogger().info(EmitStatusLambda(status))
    step.statusHolder.setValue(status)
  }
}
