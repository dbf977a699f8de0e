/*
 * Turns the restore activity's result code into a RestoreResult for the suspended caller and, for
 * some outcomes, a new ProgressState on the model. handleResult first finishes the host activity,
 * then picks a pair from the code. RESULT_OK gives a successful start with no status change. Code
 * 7 gives a Wi-Fi pause with PAUSED. Cancel gives an abort with NOT_STARTED. Any other code is
 * logged and gives a failure with NOT_STARTED. The status is written before the continuation
 * resumes.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Handles the result of the restore flow activity. */
internal class RestoreFlowResultCallback(
    private val activity: ComponentActivity,
    private val model: WearRestoreModelImpl,
    private val continuation: CancellableContinuation<RestoreResult>,
) : ActivityResultCallback<ActivityResult> {

  override fun onActivityResult(result: ActivityResult) {
    handleResult(result)
  }

  fun handleResult(activityResult: ActivityResult) {
    activity.finish()
    val (restoreResult, progressState) =
        when (activityResult.resultCode) {
          // A null progress state here makes the check below skip the statusFlow update, leaving
          // the current status in place.
          Activity.RESULT_OK ->
              RestoreResult.RESTORE_STARTED_SUCCESSFULLY to null
          // Result code of a restore flow paused until Wi-Fi is available.
          7 ->
              RestoreResult.RESTORE_PAUSED_FOR_WIFI to ProgressState.PAUSED
          Activity.RESULT_CANCELED -> RestoreResult.RESTORE_ABORTED to ProgressState.NOT_STARTED
          else -> {
            var loggable =
                Log.isLoggable(WearRestoreModelImpl.TAG, Log.ERROR)
            if (loggable)
                for (line in "Restore flow activity returned with error. Result code:${activityResult.resultCode}".chunked(
                        4064 - WearRestoreModelImpl.TAG.length
                    )) Log.e(WearRestoreModelImpl.TAG, line)
            RestoreResult.FAILED_TO_RESTORE to ProgressState.NOT_STARTED
          }
        }
    if (progressState != null) {
      model.statusFlow.value = progressState
    }
    // A CancellableContinuation can be resumed only once, so this must run once per launch.
    continuation.resume(restoreResult)
  }
}
