package com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps

import android.net.Uri
import app.setup.SetupStep

/** Step for completing ODSA download and handle terminal ODSA errors. */
abstract class OdsaCompleteSetupStep : SetupStep {

  /**
   * This holds what the final status needs. The carrier fields are null when they are not set.
   */
  data class CompletionInfo(
    val status: Status,
    val message: String?,
    val rebootNeeded: Boolean,
    val carrierName: String?,
    val carrierSupportContactNumber: Uri?,
    val carrierSupportUrl: String?,
  )

  enum class Status {
    SUCCESS,
    DOWNLOADING,
    NOT_ELIGIBLE,
    AUTHENTICATION_ERROR,
    CARRIER_ERROR,
    WEBVIEW_ERROR,
    SUBSCRIPTION_ERROR,
    CELLULAR_DATA_REQUIRED,
    SERVER_FAILURE,
    FORBIDDEN,
  }

  /** Information needed to show final eSIM provisioning status. */
  abstract val completionInfo: CompletionInfo?

  /** Indicates that status has been handled and marks the step as done. */
  abstract fun finishSetup()

  /**
   * There is nothing to release by default, and stopping the step likewise does nothing.
   */
  override fun cleanup() {}

  override fun onStepStopped() {}
}
