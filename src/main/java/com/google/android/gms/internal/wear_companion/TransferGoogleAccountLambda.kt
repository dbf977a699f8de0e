/*
 * Runs the FRP account step for the current watch: it transfers accounts with forFrp set, then,
 * only if that succeeds, asks frpStatusManager to match them. Each normal return publishes exactly
 * one StepStatus on the step's statusHolder.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import kotlinx.coroutines.CoroutineScope
import setupstep.SetupStep.StepStatus

internal class TransferGoogleAccountLambda internal constructor(
    private val step: FactoryResetProtectionStep2,
    private val alreadyOobe: Boolean,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val watch: PairedWatch = step.setupState.currentStep
    val result: AccountsTransferResult =
        step.accountsTransferController.transferAccounts(
          watch.peerId,
          forFrp = true,
          alreadyOobe = alreadyOobe,
        )
    // Any result other than SUCCESS is published as an AccountTransfer error carrying the whole
    // result, and the early return skips the account match.
    if (result.result != AccountsTransferResult.Result.SUCCESS) {
      FrpSetupStepLogs.getLogger().error(AccountTransferFailedLambda)
      step.statusHolder
          .setValue(
              StepStatus.Error(StepStatus.ErrorReason.AccountTransfer(result)),
          )
      return
    }
    val status: AccountMatchResult = step.frpStatusManager.start()
    FrpSetupStepLogs.getLogger().info(FrpUnlockResultLambda(status))
    // There is no else branch, so every AccountMatchResult needs a mapping here; SUCCESS marks the
    // step NotRequired.
    val statusResult: StepStatus =
        when (status) {
          AccountMatchResult.SUCCESS -> StepStatus.NotRequired
          AccountMatchResult.FAILED_ACCOUNT_NOT_MATCH -> StepStatus.Error(StepStatus.ErrorReason.AccountNotMatched)
          AccountMatchResult.FAILED_UNKNOWN -> StepStatus.Error(StepStatus.ErrorReason.Unknown)
        }
    step.statusHolder.setValue(statusResult)
  }
}
