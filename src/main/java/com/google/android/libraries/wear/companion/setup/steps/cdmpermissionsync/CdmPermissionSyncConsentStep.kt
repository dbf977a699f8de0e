package com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync

import app.setup.SetupStep
import reactive.StateFlow

/** The setup step that asks the user to let the watch share the phone's permissions. */
abstract class CdmPermissionSyncConsentStep : SetupStep {

  enum class ConsentStatus {
    INITIALIZING,
    INITIALIZED,
    IN_PROGRESS,
    APPROVED,
    DECLINED,
    SKIP
  }

  abstract val status: StateFlow<ConsentStatus>

  /** Asks the user for consent; the answer arrives through [status]. */
  abstract fun requestUserConsent()

  abstract fun finish()

  abstract fun skip()

  override fun onStepStopped() {}

  override fun cleanup() {}
}
