package com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync

import app.setup.SetupStep
import reactive.StateFlow

/** A [SetupStep] that asks the user to let Companion Device Manager sync permissions to the watch. */
abstract class CdmPermissionSyncConsentStep : SetupStep {
  enum class ConsentStatus {
    INITIALIZING,
    INITIALIZED,
    IN_PROGRESS,
    APPROVED,
    DECLINED,
    SKIP,
  }

  abstract val status: StateFlow<ConsentStatus>

  /** Shows the consent request; allowed once the status is INITIALIZED. */
  abstract fun requestUserConsent()

  /** Finishes this step after the user approved or declined. */
  abstract fun finish()

  /** Skips this step; the way out when the status is SKIP. */
  abstract fun skip()

  override fun cleanup() {}

  override fun onStepStopped() {}
}
