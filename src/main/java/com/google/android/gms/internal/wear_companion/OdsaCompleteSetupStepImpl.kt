/*
 * Closes ODSA eSIM setup. On start it updates the profile cache from the completion: a Success
 * outside a profile download sets the peer's profile status to 2, and any non-Success deletes the
 * peer's cached profile. It then releases the ODSA lock. completionInfo turns the shared
 * completion into a status plus carrier details for display. finishSetup hides the step and
 * advances the navigator if it is still valid. onStepStarted must run before finishSetup, because
 * it sets the navigator.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.OperationState
import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.OdsaCompleteSetupStep
import app.setup.SetupNavigator
import provisioning.AuthenticationError
import provisioning.CellularDataRequired
import provisioning.Completed
import provisioning.CompletionStatus
import provisioning.Downloading
import esim.provisioning.DownloadProfile
import provisioning.Forbidden
import provisioning.InProgress
import provisioning.NotEligible
import provisioning.ServerFailure
import provisioning.Success

/**
 * [OdsaCompleteSetupStep] implementation.
 */
class OdsaCompleteSetupStepImpl(
  private val peerId: String,
  private val setupState: OperationState,
  private val carrierConfig: CarrierConfig,
  private val configuration: Configuration?,
  private val odsaLockOwner: OdsaLockOwner,
  private val esimProfileCacheManager: ProfileCacheApi,
  private val esimStepHandleHelper: EventLoggerFactory?,
  private val cwEsimBuilder: CwEsimBuilder,
  private val stepCounterFactory: StepViewFactory,
) : OdsaCompleteSetupStep() {
  private val esimProvisioningStepHandleBuilder = EsimLogger(cwEsimBuilder)
  /**
   * Cleared by finishSetup, so the step stops being offered once the user has finished it.
   */
  private var isAvailable = true
  /**
   * Assigned in onStepStarted. finishSetup before any start throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var stepCompletionProvider: SetupNavigator
  private var esimProvisioningStepHandle: ModuleSingleton? = null

  override fun finishSetup() {
    isAvailable = false
    if (stepCompletionProvider.isValid()) {
      stepCompletionProvider.finish()
    } else {
      if (Log.isLoggable(TAG[0], Log.ERROR)) {
        for (line in "StepCompletionProvider is already invalidated".chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
          Log.e(TAG[0], TAG[1] + " " + line)
        }
      }
    }
  }

  /**
   * Recomputed on each read from the current setupState.completion. Checks run top to bottom and
   * the first match wins.
   */
  override val completionInfo: CompletionInfo get() {
    val completion = setupState.completion
    val status: Status
    var customMessage: String? = null
    when {
      // Success is matched by type and Completed by equality, and both report SUCCESS.
      completion is Success || completion == Completed -> status = Status.SUCCESS
      completion is Downloading -> status = Status.DOWNLOADING
      completion is AuthenticationError -> status = Status.AUTHENTICATION_ERROR
      completion is NotEligible -> status = Status.NOT_ELIGIBLE
      completion is CompletionStatus.WebViewError -> {
        // Only WebView and carrier errors carry a custom message. Every other status leaves it
        // null.
        customMessage = completion.message
        status = Status.WEBVIEW_ERROR
      }
      completion is CompletionStatus.CarrierError -> {
        customMessage = completion.message
        status = Status.CARRIER_ERROR
      }
      completion is CellularDataRequired -> status = Status.CELLULAR_DATA_REQUIRED
      completion is ServerFailure -> status = Status.SERVER_FAILURE
      completion is Forbidden -> status = Status.FORBIDDEN
      else -> status = Status.SUBSCRIPTION_ERROR
    }

    // A non-null configuration supplies the reboot flag; carrier name and support details always
    // come from carrierConfig.
    return if (configuration != null) {
      CompletionInfo(
        status,
        customMessage,
        configuration.rebootNeeded,
        carrierConfig.carrierName(),
        carrierConfig.supportUri(),
        carrierConfig.supportNumber(),
      )
    } else {
      CompletionInfo(
        status,
        customMessage,
        carrierConfig.isRebootNeeded(),
        carrierConfig.carrierName(),
        carrierConfig.supportUri(),
        carrierConfig.supportNumber(),
      )
    }
  }

  /**
   * Both conditions must hold: the step has not been finished, and no carrier app is needed.
   */
  override fun isAvailable(): Boolean = isAvailable && !setupState.isCarrierAppNeeded

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    // Builds the eSIM handle for the step-started counter.
    if (esimStepHandleHelper != null) {
      esimProvisioningStepHandleBuilder.build()
    }
    val esimStep = stepCounterFactory.toEsimStep(this)
    if (esimStep != null) {
      esimProvisioningStepHandle =
        esimStepHandleHelper?.createEventLogger(
          esimStep,
          esimProvisioningStepHandleBuilder.build(),
        )
    }
    // Only logs a warning. An InProgress completion still falls through to the cache cleanup and
    // lock release below.
    if (setupState.completion is InProgress) {
      if (Log.isLoggable(TAG[0], Log.WARN)) {
        for (line in "Should not arrive at this step when ODSA is not complete".chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
          Log.w(TAG[0], TAG[1] + " " + line)
        }
      }
    }

    // The cache is changed according to the completion at start time. Example: Success during a
    // DownloadProfile operation leaves the cache untouched.
    if (setupState.completion is Success) {
      if (setupState.operation !is DownloadProfile) {
        esimProfileCacheManager.setProfileStatus(peerId, 2)
      }
    } else {
      // Every non-Success completion, including InProgress and the error statuses, removes the
      // peer's cached profile.
      esimProfileCacheManager.deleteProfile(peerId)
    }

    this.stepCompletionProvider = stepCompletionProvider

    if (Log.isLoggable(TAG[0], if (LogLevelConfig.isDebugEnabled()) Log.DEBUG else Log.INFO)) {
      for (line in "Odsa setup completes. Release odsa lock".chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
        Log.d(TAG[0], TAG[1] + " " + line)
      }
    }
    // Released on every start, whatever the outcome, so a later ODSA session can obtain the lock.
    odsaLockOwner.releaseLock()
  }

  override fun onStepStopped() {
    // Records the completion as it stands when the step stops, which may differ from its value at
    // start.
    esimProvisioningStepHandleBuilder.recordCompletionStatus(setupState.completion)

    // Builds the eSIM handle for the step-stopped counter.
    if (esimStepHandleHelper != null) {
      esimProvisioningStepHandleBuilder.build()
    }
  }

  override fun toString(): String {
    // Reading completionInfo here also queries carrierConfig for the name and support details.
    return "OdsaCompleteSetupStep(available=${isAvailable()}, status=${completionInfo.status})"
  }

  companion object {
    private val TAG = LogPrefixes.build(LogTag.SETUP, "[OdsaCompleteSetupStep]")
  }
}
