/*
 * Runs the account-transfer setup step. The three transferGoogleAccount(s) overloads all go
 * through startTransfer, which sets the status to InProgress under a lock, launches the transfer
 * on the main dispatcher and returns at once. The coroutine updates setupState on success, sends
 * enrollment info for managed accounts, and ends in Completed, or in Idle plus an error report if
 * anything throws. statusHolder, guarded by lock, gates finish, skip and navigateBack, which use
 * the navigator and so need onStepStarted first.
 */
package com.google.android.gms.internal.wear_companion

import setup.PreSyncStep
import android.accounts.Account
import transfer.AccountsTransferController
import transfer.ManagedAccountResult
import reactive.StateFlow
import steps.GoogleAccountsTransferStep
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.enterprise.EnterpriseApi
import com.google.android.libraries.wear.companion.setup.model.UserType
import enrollment.DeviceEnrollmentIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Manages setup step for transferring Google accounts from paired phone to THIS watch.
 *
 * @param setupState container of the setup state
 * @param enterpriseApi enterprise API for Android enterprise provisioning
 * @param accountsTransferController controller for account transfer
 */
internal class GoogleAccountsSetupStepImpl(
  private val setupState: SetupState,
  private val enterpriseApi: EnterpriseApi,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupLogger: CallEventListener,
  private val accountsTransferController: AccountsTransferController,
) : GoogleAccountsTransferStep(), PreSyncStep {
  private val LOGGER = GoogleAccountsSetupLogger.getLogger()

  /**
   * Set by onStepStarted; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var stepCompletionProvider: SetupNavigator
  /**
   * Guards every check-then-set on statusHolder so two callers cannot both pass the InProgress
   * check.
   */
  private val lock = Any()
  /**
   * Starts Idle, moves to InProgress in startTransfer, then to Completed with the transfer result,
   * or back to Idle if the transfer throws.
   */
  private val statusHolder = LatestValueStore<Status>(Status.Idle)
  override val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

  /** Sends device enrollment information for a managed account. */
  private suspend fun sendEnrollmentInfo(deviceEnrollmentIntent: DeviceEnrollmentIntent) {
    // The intent is sent as its toString() text; a non-SUCCESS result is only logged, and an
    // exception from await lands in startTransfer's catch.
    val result = enterpriseApi.sendEnrollmentInfo(deviceEnrollmentIntent.toString()).await()
    if (result != EnterpriseApi.SendEnrollmentIntentResult.SUCCESS) {
      setupLogger.logEvent(SetupAnalyticsEvent.ACCOUNT_SYNC_ENROLLMENT_UNSUCCESSFUL)
    }
  }

  /**
   * Throws IllegalStateException while a transfer runs; finish and skip call it before leaving the
   * step.
   */
  private fun checkNoTransferInProgress() {
    synchronized(lock) {
      check(statusHolder.value != Status.InProgress) { "Accounts transfer in progress" }
    }
  }

  private fun startTransfer(account: Account? = null, childId: String? = null) {
    synchronized(lock) {
      // Check and set share one lock, so a second call sees InProgress and throws instead of
      // starting a parallel transfer.
      check(statusHolder.value != Status.InProgress) { "Accounts transfer in progress" }
      statusHolder.value = Status.InProgress
    }
    // A fresh scope that is not stored is used, so startTransfer returns before the transfer runs
    // and callers follow progress through status.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      LOGGER.log { "starting accounts transfer" }
      try {
        setupLogger.logEvent(SetupAnalyticsEvent.ACCOUNT_TRANSFER_START)
        // supervised is true only for the SUPERVISED_CHILD user type.
        val transferResult =
          accountsTransferController.startTransfer(
            peerId = setupState.currentStep.peerId,
            account = account,
            childId = childId,
            supervised =
              setupState.connectionUserType.userType == UserType.SUPERVISED_CHILD,
          )
        LOGGER.log { "accounts transfer completed: $transferResult" }

        // A failed result is only logged; it still reaches Completed below, carrying that result.
        if (transferResult.result != AccountsTransferResult.Result.SUCCESS) {
          setupLogger.logEvent(SetupAnalyticsEvent.ACCOUNT_SYNC_UNSUCCESSFUL)
        } else {
          setupState.setWifiConnected(true)
          // Notification access takes the value of isSupervisedAccount rather than a fixed true.
          setupState.setNotificationAccessGranted(transferResult.isSupervisedAccount)

          setupLogger.logEvent(SetupAnalyticsEvent.ACCOUNT_TRANSFER_SUCCESSFUL)

          // Only names are stored, in transfer order; for example, two accounts give a two-name
          // list.
          setupState.setAccounts(transferResult.accountsTransferred.map { it.account.name })
          // Each managed account's enrollment send finishes before the next starts, because the
          // suspend call runs inside forEach.
          transferResult.accountsTransferred.forEach { transferAccountResult ->
            if (transferAccountResult is ManagedAccountResult) {
              sendEnrollmentInfo(DeviceEnrollmentIntent(transferAccountResult.account))
            }
          }
        }

        // Completed is published only after every enrollment send has returned.
        synchronized(lock) { statusHolder.value = Status.Completed(transferResult) }
      } catch (e: Exception) {
        // Idle lets a later startTransfer pass its check again; the error is reported as
        // step-finishing.
        synchronized(lock) { statusHolder.value = Status.Idle }
        setupLogger.callWithDefaults(
          caller = this@GoogleAccountsSetupStepImpl,
          errorCode = SetupErrorCode.ACCOUNT_SERVER_SYNC_ERROR,
          isStepFinishing = true,
        )
        // The rethrow goes to the coroutine's uncaught-exception handling, not to startTransfer's
        // caller, which has already returned.
        throw e
      }
    }
  }

  /**
   * Leaves statusHolder alone; the status changes only when the launched coroutine returns or
   * throws.
   */
  override fun abortTransfer() {
    setupLogger.logEvent(SetupAnalyticsEvent.ACCOUNT_TRANSFER_ABORTED)
    accountsTransferController.abort()
  }

  override fun transferGoogleAccount(account: Account) {
    startTransfer(account)
  }

  override fun transferGoogleAccount(parent: Account, childId: String) {
    startTransfer(parent, childId)
  }

  override fun transferGoogleAccounts() {
    startTransfer()
  }

  override fun finish() {
    checkNoTransferInProgress()
    stepCompletionProvider.finish()
  }

  override fun isAvailable(): Boolean =
    !setupState.isBatteryOptimizationDisabled && !setupState.isPhoneSwitching

  /**
   * The back event is logged even when navigation is refused; while InProgress this returns false.
   */
  override fun navigateBack(): Boolean {
    setupLogger.logEvent(SetupAnalyticsEvent.ACCOUNT_TRANSFER_ABORTED_NAVIGATED_BACK)
    return synchronized(lock) {
      if (statusHolder.value !is Status.InProgress) {
        stepCompletionProvider.navigateBack()
      } else {
        false
      }
    }
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun skip() {
    // Supervised-child setups throw here before the in-progress check, so they cannot skip even
    // when idle.
    if (setupState.connectionUserType.userType == UserType.SUPERVISED_CHILD) {
      throw IllegalStateException(
        "Can not skip accounts transfer for setup flow for Supervised Child"
      )
    }
    checkNoTransferInProgress()
    setupLogger.logEvent(SetupAnalyticsEvent.ACCOUNT_SYNC_SKIPPED)
    stepCompletionProvider.finish()
  }

  override fun toString(): String {
    val currentStatus = synchronized(lock) { statusHolder.value }
    return "GoogleAccountsSetupStep(available=${isAvailable()}, status=$currentStatus)"
  }
}
