/*
 * Starts a new restore session or resumes a paused one for the first transferred account, then
 * turns the model's result into a restore status and syncs it to the step. A Wi-Fi pause gives the
 * step a handler that can later resume the session.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep.Status
import java.util.Locale

internal suspend fun WatchRestoreSetupStep.startOrResumeRestoreSession(resume: Boolean) {
  // first() throws NoSuchElementException when no accounts were transferred. The root locale keeps
  // the lowercased id the same whatever the device language is.
  val userId = getSetupState().accounts.first().lowercase(Locale.ROOT)
  // The value passed as the watch Wi-Fi state is the setup-complete flag, which
  // WifiPausedRestoreHandler also requires before it resumes.
  val isWatchWifiConnected = watch.featureModels.isSetupComplete
  val restoreResult =
    if (!resume) {
      wearRestoreModel.startRestoreSession(userId, "watch", isWatchWifiConnected)
    } else {
      wearRestoreModel.resumeSession(userId, "watch", isWatchWifiConnected)
    }

  WatchRestoreSetupStep.logger.i(RestoreSessionResultMessage(resume, restoreResult))
  val status =
    when (restoreResult) {
      RestoreResult.RESTORE_STARTED_SUCCESSFULLY -> Status.Done
      // The handler is bound to this step, so a later resume acts on the same step.
      RestoreResult.RESTORE_PAUSED_FOR_WIFI ->
        Status.WifiConnectionReady(WifiPausedRestoreHandler(this))
      RestoreResult.RESTORE_ABORTED -> Status.Unsupported
      // The error is logged to the setup logger before the failed status is built.
      RestoreResult.FAILED_TO_RESTORE -> {
        setupLogger.logError(this, SetupErrorCode.RESTORE_FAILURE_ERROR)
        Status.Failed(RestoreSetupStep.Error.RESTORE_FAILED)
      }
    }
  syncRestoreStatus(status)
}
