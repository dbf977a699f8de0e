/*
 * Handles the permission-sync consent result by logging it, finishing the host activity and
 * resuming the waiting coroutine with true only for RESULT_OK.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConsentResultCallback(
  private val activity: ComponentActivity,
  private val continuation: Continuation<Boolean>,
) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    CdmPermissionSyncLogger.logger.info(ConsentResultMessage(result))
    activity.finish()
    // Any other code, including RESULT_CANCELED, resumes with false; a Continuation may be resumed
    // only once, so each callback must see one result.
    continuation.resume(result.resultCode == Activity.RESULT_OK)
  }
}
