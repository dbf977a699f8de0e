/*
 * Drives a setup step that asks the user to let CDM transfer permissions to the watch, and keeps
 * the outcome in one status value. onStepStarted checks whether the current peer advertises the
 * CDM permissions capability and moves the status from INITIALIZING to INITIALIZED or SKIP.
 * requestUserConsent then moves INITIALIZED to IN_PROGRESS, and on to APPROVED, DECLINED or SKIP.
 * finish or skip hands control back to the navigator. Every read and write of the status and the
 * navigator happens under the statusHolder lock, and all launched coroutines share one job that
 * skip cancels.
 */
package com.google.android.gms.internal.wear_companion

import android.content.IntentSender

import cdm.CompanionDeviceManagerBridge

import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep.ConsentStatus

import app.style.CdmConfiguration

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Job

import kotlinx.coroutines.cancel

import kotlinx.coroutines.launch

import kotlinx.coroutines.suspendCancellableCoroutine

import reactive.StateFlow

import app.setup.SetupNavigator

import usertype.ConnectionUserTypes

/** Relies on CDM for transferring permissions to the watch. */
class CdmPermissionSyncConsentStepImpl
constructor(
  cdmConfiguration: CdmConfiguration,
  internal val setupState: SetupState,
  private val cdmPermissionSyncer: PermissionSyncCallback,
  private val invisibleActivityProvider: InvisibleActivityProvider,
  private val capabilityManager: zzaou,
  private val mainCoroutineDispatcher: CoroutineDispatcher,
  private val featureFlags: SessionComponent,
) : CdmPermissionSyncConsentStep() {
  // Set by onStepStarted; finish and skip read it, so calling either one earlier throws
  // UninitializedPropertyAccessException.
  private lateinit var stepCompletionProvider: SetupNavigator
  internal val cdmManager: CompanionDeviceManagerBridge? = cdmConfiguration.cdm
  // Stays INITIALIZING until onStepStarted resolves the peer's capability.
  private val statusHolder = MutableValueHolder(ConsentStatus.INITIALIZING)
  // Parent of every coroutine this step launches, so skip can cancel them all at once.
  private val coroutineJob = Job()
  // The association is loaded on first access and then cached for isAvailable, finish and
  // requestUserConsent.
  private val associationInfoLazy = lazy(AssociationInfoLoader(this))
  override val status: StateFlow<ConsentStatus> =
    synchronized(statusHolder) { statusHolder.asObservable() }

  private val associationInfo: CompanionDeviceManagerBridge.Association?
    get() = associationInfoLazy.value

  // Suspends until the callback registered with the invisible activity provider resumes the
  // continuation with the user's answer; cancelling coroutineJob cancels this wait.
  private suspend fun awaitUserConsentResult(sender: IntentSender): Boolean =
    suspendCancellableCoroutine {
      invisibleActivityProvider.setCallback(IntentSenderCallback(sender, it))
    }

  // Requires a status other than SKIP. APPROVED reports the association id to the syncer and then
  // advances; DECLINED only advances; INITIALIZING, INITIALIZED or IN_PROGRESS just log a warning
  // and leave the step open.
  override fun finish() {
    check(synchronized(statusHolder) { statusHolder.value } != ConsentStatus.SKIP) {
      "skip() must be called when status is ConsentStatus.SKIP"
    }
    val associationInfo = checkNotNull(associationInfo) { "AssociationInfo is null" }
    val peerId = setupState.currentStep.peerId

    synchronized(statusHolder) {
      when (val status = statusHolder.value) {
        ConsentStatus.APPROVED -> {
          cdmPermissionSyncer.onResult(associationInfo.associationId)
          stepCompletionProvider.finish()
        }
        ConsentStatus.DECLINED -> {
          stepCompletionProvider.finish()
        }
        else -> CdmPermissionSyncLogger.logger.warn(UnexpectedConsentStatusEvent(status))
      }
    }
  }

  override fun isAvailable(): Boolean {
    if (ConnectionUserTypes.isUnsupported(setupState.connectionUserType)) {
      CdmPermissionSyncLogger.logger.info(ConsentUnavailableEvent)
      return false
    }
    // Every condition must hold; for example, CDM API present, association found, no phone switch
    // and a null isRestoreSupported give true, since null does not count as restore support.
    val available =
      if (cdmManager != null && cdmManager.isApiAvailable() && associationInfo != null) {
        !setupState.isPhoneSwitching &&
          setupState.isRestoreSupported.value != true
      } else false
    CdmPermissionSyncLogger.logger.info(AvailabilityEvent(available))
    return available
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    CdmPermissionSyncLogger.logger.debugOrVerbose(StepStartedEvent)
    synchronized(statusHolder) { this.stepCompletionProvider = stepCompletionProvider }
    // Runs on the main dispatcher under coroutineJob, so skip also cancels a capability lookup
    // that is still running.
    CoroutineScope(mainCoroutineDispatcher + coroutineJob).launch {
      val peerId = setupState.currentStep.peerId
      val capability = PeerCapabilityConfig.CdmPermissions.capabilityName!!
      val capableNodes = capabilityManager.zzb(capability)
      // Consent can only be requested once the peer advertises the CDM permissions capability.
      if (peerId in capableNodes) {
        CdmPermissionSyncLogger.logger.info(PermissionTransferSuccessEvent(capability, peerId))
        synchronized(statusHolder) { statusHolder.setValue(ConsentStatus.INITIALIZED) }
      } else {
        CdmPermissionSyncLogger.logger.warn(
          PermissionTransferRejectEvent(capability, peerId, capableNodes)
        )
        synchronized(statusHolder) { statusHolder.setValue(ConsentStatus.SKIP) }
      }
    }
  }

  // Throws unless the status is INITIALIZED; switching to IN_PROGRESS under the lock makes a
  // second call fail instead of showing another prompt.
  override fun requestUserConsent() {
    val associationInfo = checkNotNull(associationInfo) { "AssociationInfo is null" }
    synchronized(statusHolder) {
      check(statusHolder.value == ConsentStatus.INITIALIZED) {
        "Not a valid state: ${statusHolder.value}"
      }
      statusHolder.setValue(ConsentStatus.IN_PROGRESS)
    }
    val intentSender =
      try {
        cdmManager?.buildPermissionTransferUserConsentIntent(associationInfo.associationId)
      } catch (e: Exception) {
        CdmPermissionSyncLogger.logger.errorWithThrowable(e, IntentBuildFailedMessage)
        synchronized(statusHolder) { statusHolder.setValue(ConsentStatus.SKIP) }
        return
      }
    // A null sender also results when cdmManager is null; either way no prompt is shown and the
    // step counts as approved.
    if (intentSender == null) {
      CdmPermissionSyncLogger.logger.info(NullSenderMessage)
      synchronized(statusHolder) { statusHolder.setValue(ConsentStatus.APPROVED) }
      return
    }
    CoroutineScope(mainCoroutineDispatcher + coroutineJob).launch {
      val approved = awaitUserConsentResult(intentSender)
      val status =
        if (approved) {
          CdmPermissionSyncLogger.logger.info(ConsentApprovedMessage)
          ConsentStatus.APPROVED
        } else {
          CdmPermissionSyncLogger.logger.warn(ConsentDeniedMessage)
          ConsentStatus.DECLINED
        }
      synchronized(statusHolder) { statusHolder.setValue(status) }
    }
  }

  // No status check here; cancelling the job stops any pending capability check or consent wait
  // before the navigator advances.
  override fun skip() {
    CdmPermissionSyncLogger.logger.info(SkipStepMessage)
    coroutineJob.cancel("Skipping the CdmPermissionSyncConsent step")
    synchronized(statusHolder) { stepCompletionProvider.finish() }
  }
}
