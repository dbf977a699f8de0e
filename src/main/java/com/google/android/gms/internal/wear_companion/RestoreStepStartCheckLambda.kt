package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Checks if we should skip or continue with the restore step. The step is skipped if:
 * 1. Restore is disabled.
 * 2. No accounts were transferred.
 *
 * If the step is no longer active, this is only logged.
 */
internal suspend fun WatchRestoreSetupStep.restoreStepStartCheck(
  scope: CoroutineScope,
  check: app.setup.SetupNavigator,
) {
  // Throws CancellationException before any status change if the scope is cancelled.
  scope.ensureActive()
  // Skipped holds during the checks; only the final branch replaces it with Completed.
  setStatus(Status.Skipped)

  // Queried before the validity check, so it runs even for an inactive step.
  val isRestoreEnabled = wearRestoreModel.isRestoreEnabled()
  getSetupState().isRestoreSupported.value = isRestoreEnabled

  // Order matters: an inactive step is only logged, status stays Skipped, skip is not called.
  when {
    // The step is no longer active.
    !check.isValid() -> {
      WatchRestoreSetupStep.logger.w(StepInactiveMessage)
    }

    // If restore is not enabled, skip this step.
    !isRestoreEnabled -> {
      WatchRestoreSetupStep.logger.i(SkippedRestoreDisabledMessage)
      skip()
    }

    // If no accounts were transferred, skip this step.
    getSetupState().accounts.isEmpty() -> {
      WatchRestoreSetupStep.logger.i(SkippedNoAccountsMessage)
      skip()
    }

    // Otherwise, initialize the step.
    else -> {
      WatchRestoreSetupStep.logger.i(StepInitializedMessage)
      setStatus(Status.Completed)
    }
  }
}
