/*
 * Runs one carrier operation for the owning setup step and turns its result into a completion
 * value on the shared setup state. It first resets the step status and tries to take the ODSA
 * lock; if that fails, it reports Pending and finishes at once. Otherwise it dispatches the
 * requested operation to the ODSA manager with the held lock, maps the returned event to a
 * completion, and marks the step FINISHED.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.CarrierOperationSetupStep
import provisioning.ActivateSubscription
import provisioning.AuthenticationFailed
import provisioning.Cancelled
import provisioning.Completed
import provisioning.Denied
import provisioning.InProgress
import esim.provisioning.ManageSubscription
import provisioning.NotEligible
import provisioning.Pending
import provisioning.Unavailable
import provisioning.WebViewRequired

internal class StepStartedContinuation(private val owner: CarrierOperationSetupStepImpl) {
  /**
   * The status moves from NOT_STARTED to FINISHED; if the manager call throws, it stays
   * NOT_STARTED.
   */
  suspend operator fun invoke() {
    owner.statusHolderInternal.setValue(CarrierOperationSetupStep.Status.NOT_STARTED)
    owner.odsaLockOwner.obtainLock()
    // isLocked being false after obtainLock means this step could not take the lock, so it ends as
    // Pending without calling the manager.
    if (!owner.odsaLockOwner.isLocked()) {
      val lockedTagPair = CarrierOperationSetupStepImpl.TAG
      val lockedTag = lockedTagPair[0]
      if (if (isUserBuild()) Log.isLoggable(lockedTag, Log.DEBUG) else Log.isLoggable(lockedTag, Log.INFO)) {
        for (chunk in "Odsa operation is locked!"
          .chunked(4064 - lockedTagPair[1].length - 1 - lockedTagPair[0].length)) {
          Log.d(lockedTagPair[0], lockedTagPair[1] + " " + chunk)
        }
      }
      owner.setupState.completion = Pending
      owner.statusHolderInternal.setValue(CarrierOperationSetupStep.Status.FINISHED)
      return
    }
    val operation = owner.setupState.operation
    val tagPair = CarrierOperationSetupStepImpl.TAG
    val tag = tagPair[0]
    if (if (isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "Starting carrier operation: $operation"
        .chunked(4064 - tagPair[1].length - 1 - tagPair[0].length)) {
        Log.d(tagPair[0], tagPair[1] + " " + chunk)
      }
    }
    // Only activation and management are handled; any other operation throws IllegalStateException
    // before any completion is set.
    val activationResult =
      when (operation) {
        is ActivateSubscription ->
          owner.odsaManager.setProfileNickname(
            owner.peerId,
            owner.activationEventChannelProvider.channel,
            owner.nonPrimaryIccidsEventChannelProvider.profileFlow,
            owner.setupState.openIdUrl,
            owner.odsaLockOwner.getLock()
          )
        is ManageSubscription ->
          owner.odsaManager.deleteProfile(
            owner.peerId,
            operation.iccid,
            owner.setupState.openIdUrl,
            owner.odsaLockOwner.getLock()
          )
        else -> {
          throw IllegalStateException("Download profile operation not expected")
        }
      }
    // Each event type maps to one completion; a result of any other type leaves the previous
    // completion unchanged.
    when (activationResult) {
      is EuiccUnavailable -> {
        owner.setupState.completion = Unavailable
      }
      is EuiccInProgress -> {
        owner.setupState.completion = InProgress
      }
      is SubscriptionWebViewEvent -> {
        // webViewInfo is written before completion, so it is already set when completion becomes
        // WebViewRequired.
        owner.setupState.webViewInfo = activationResult.webViewInfo
        owner.setupState.completion = WebViewRequired
      }
      is UserAuthenticationEvent -> {
        owner.setupState.webViewInfo = activationResult.webViewInfo
        owner.setupState.completion = WebViewRequired
      }
      is NotEligibleEvent -> {
        // Not-eligible and authentication-error events fall back to a web view when one is
        // supplied; only without one do they end as NotEligible or AuthenticationFailed.
        if (activationResult.webViewInfo != null) {
          owner.setupState.webViewInfo = activationResult.webViewInfo
          owner.setupState.completion = WebViewRequired
        } else {
          owner.setupState.completion = NotEligible
        }
      }
      is AuthenticationErrorEvent -> {
        if (activationResult.webViewInfo != null) {
          owner.setupState.webViewInfo = activationResult.webViewInfo
          owner.setupState.completion = WebViewRequired
        } else {
          owner.setupState.completion = AuthenticationFailed
        }
      }
      is EuiccDenied -> {
        owner.setupState.completion = Denied
      }
      is EuiccCompleted -> {
        owner.setupState.completion = Completed
      }
      is EuiccCancelled -> {
        owner.setupState.completion = Cancelled
      }
      is EuiccPending -> {
        owner.setupState.completion = Pending
      }
    }
    // Reached for every handled result, including those that need a web view.
    owner.statusHolderInternal.setValue(CarrierOperationSetupStep.Status.FINISHED)
  }
}
