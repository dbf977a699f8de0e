package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep.Status
import kotlinx.coroutines.flow.first

/**
 * Waits until the restore status becomes [Status.Unsupported], then finishes the step as skipped.
 */
internal suspend fun WatchRestoreSetupStep.collectRestoreStepStarted() {
  // Earlier statuses are ignored; first throws NoSuchElementException if the flow ends without
  // Unsupported.
  reactive.ObservableFlow.toFlow(status)
    .first { it is Status.Unsupported }
  finishWithResult(StepResult.RESULT_SKIPPED)
}
