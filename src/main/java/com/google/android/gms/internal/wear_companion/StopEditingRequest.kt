/*
 * Ends the editing session in one of two ways chosen by shouldCommit: aborting discards the edits,
 * while committing sends the editor's state as a proto to the session controller. Each path sets
 * the store to SUCCESS or FAILURE once and logs failures at error level.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Ends the editing session, saving it when [shouldCommit] is set, and reports the outcome. */
internal class StopEditingRequest(
  private val shouldCommit: Boolean,
  private val editor: LiveWatchFaceEditorImpl,
  private val completable: StateStore<SuccessOrFailure>,
) {

  suspend fun run() {
    // The abort path returns early, so the commit below never runs.
    if (!shouldCommit) {
      val tag = EDITOR_LOG_TAG
      if (if (isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        // Long messages are split so that each part fits into a single log line.
        for (line in "Stopped editing, aborting an editing session.".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
      val status = editor.sessionController.abortSession()
      // Only a missing session counts as an abort failure; any other returned status is reported
      // as SUCCESS.
      if (status == SessionCommitStatus.NO_SESSION_IN_PROGRESS) {
        val errorTag = EDITOR_LOG_TAG
        if (Log.isLoggable(errorTag, Log.ERROR)) {
          for (line in
            "Attempted to abort session when no session in progress.".chunked(4064 - errorTag.length)) {
            Log.e(errorTag, line)
          }
        }
        completable.setValue(SuccessOrFailure.FAILURE)
      } else {
        completable.setValue(SuccessOrFailure.SUCCESS)
      }
      return
    }

    // Snapshot of the editor's state, taken before the commit call.
    val proto = editor.toProto()
    val tag = EDITOR_LOG_TAG
    if (if (isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      for (line in "Stopped editing, ending (and saving) an editing session.".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }
    val status = editor.sessionController.commitSession(proto)
    // Only COMMITTED is a success; every other status, such as NO_SESSION_IN_PROGRESS, is logged
    // and reported as FAILURE.
    if (status == SessionCommitStatus.COMMITTED) {
      completable.setValue(SuccessOrFailure.SUCCESS)
    } else {
      val errorTag = EDITOR_LOG_TAG
      if (Log.isLoggable(errorTag, Log.ERROR)) {
        for (line in "Save failed with status. $status".chunked(4064 - errorTag.length)) {
          Log.e(errorTag, line)
        }
      }
      completable.setValue(SuccessOrFailure.FAILURE)
    }
  }
}
