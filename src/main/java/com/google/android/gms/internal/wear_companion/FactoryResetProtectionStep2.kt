/*
 * Runs the factory reset protection setup step by turning the manager's PIN setup state into the
 * step's status and starting account transfers on request. onStepStarted must run first: it stores
 * the navigator and collects frpStatusManager.result on the main-dispatcher scope, overwriting
 * statusHolder with each state. A transfer request moves the status to InProgress and launches the
 * transfer. finish stops the collection, cancels the manager and hands control back to the
 * navigator.
 */
package com.google.android.gms.internal.wear_companion

import transfer.AccountsTransferController
import factoryresetprotection.FactoryResetProtectionSetupStep
import factoryresetprotection.FactoryResetProtectionSetupStep.Status
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult.Result.SUCCESS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.setup.SetupNavigator

/**
 * Factory reset protection step control.
 *
 * [finish] must be called only when the status is [Status.Completed].
 */
class FactoryResetProtectionStep2(
    private val frpStatusManager: FrpStatusManager,
    private val setupState: SetupState,
    mainCoroutineDispatcher: MainDispatcherHolder,
    private val featureFlags: SessionComponent,
    private val accountsTransferController: AccountsTransferController
) : FactoryResetProtectionSetupStep {
  /**
   * Holds null until the first manager state arrives after onStepStarted; status is its read-only
   * view.
   */
  internal val statusHolder = MutableCurrentFlowable<Status>(null)
  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  override val status = statusHolder.toCurrentFlowable()

  private val lock = Object()

  /**
   * The step is skipped while switching phones, and is only offered when the watch reports the
   * factory reset protection feature.
   */
  override fun isAvailable(): Boolean {
    return !setupState.isPhoneSwitching && setupState.systemFeatures.contains(SystemFeature.FACTORY_RESET_PROTECTION)
  }
  private var stepJob: Job? = null
  private lateinit var stepCompletionProvider: SetupNavigator

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
    // Cancelling the earlier collection keeps a restarted step from running two subscriptions that
    // both write statusHolder.
    stepJob?.cancel()
    stepJob = frpStatusManager.result.onEach { status ->
      statusHolder.value =
          when (status) {
            PinSetupState.NOT_REQUIRED -> Status.Completed
            PinSetupState.ACCOUNT_TRANSFER_NEEDED -> Status.AccountTransferNeeded
            PinSetupState.PIN_OR_PATTERN_NEEDED -> Status.PinOrPatternNeeded
            // NOT_INITIALIZED maps to InProgress, so the step waits until the watch reports a real
            // state.
            PinSetupState.NOT_INITIALIZED -> Status.InProgress
          }
    }.launchIn(scope)
  }

  override fun finish() {
    check(status.currentValue == Status.Completed)
    stepJob?.cancel()
    stepJob = null
    // Stops the manager's listener and status requests before the navigator moves on.
    frpStatusManager.cancel()
    stepCompletionProvider.finish()
  }

  override fun transferGoogleAccount() {
    requestTransfer(isSupervised = false)
  }

  override fun transferSupervisedGoogleAccount() {
    requestTransfer(isSupervised = true)
  }

  private fun requestTransfer(isSupervised: Boolean) {
    // The check and the move to InProgress share one lock, so of two concurrent requests only the
    // first passes the check.
    synchronized(lock) {
      check(status.currentValue == Status.AccountTransferNeeded || status.currentValue is Status.Failed) {
        "Status is not AccountTransferNeeded or Failed."
      }
      statusHolder.value = Status.InProgress
    }
    scope.launch {
      // Only failure is recorded here; on SUCCESS the status stays InProgress until the manager's
      // next state replaces it, and Failed allows another attempt.
      if (accountsTransferController.startTransfer(setupState.currentStep.peerId, supervised = isSupervised).result != SUCCESS) {
        statusHolder.value = Status.Failed()
      }
    }
  }

  override fun toString(): String {
    return "FactoryResetProtectionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
  }
}
