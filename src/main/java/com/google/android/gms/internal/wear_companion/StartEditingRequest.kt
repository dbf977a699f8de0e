package com.google.android.gms.internal.wear_companion

import android.util.Log

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor

/** Starts an editing session and reports whether it started. */
internal class StartEditingRequest(
  private val editor: LiveWatchFaceEditorImpl,
  private val width: Int,
  private val compressionType: Int,
  private val quality: Int,
  private val completable: StateStore<SuccessOrFailure>,
) {

  suspend fun run() {
    val status =
      editor.sessionController.startSession(
        editor.watchFace.favoriteId,
        width,
        compressionType,
        quality,
      )
    // The result is reported before the editor is told the session ended. The start error carries
    // no SessionCommitStatus, so UNKNOWN_STATUS is passed.
    if (status is EditingSessionStatus.Failure) {
      val tag = EDITOR_LOG_TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        // Long messages are split so that each part fits into a single log line.
        for (line in "Editing session start failed with error: ${status.error}".chunked(4064 - tag.length)) {
          Log.e(tag, line)
        }
      }
      completable.setValue(SuccessOrFailure.FAILURE)
      editor.onEditingSessionEnded(SessionCommitStatus.UNKNOWN_STATUS)
    } else if (status == EditingSessionStatus.Success) {
      val tag = EDITOR_LOG_TAG
      // Checks DEBUG when debug logging is enabled, otherwise INFO. Both paths write through
      // Log.d.
      if (if (isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        for (line in "Editing session started successfully!".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
      // The result completes first, then the state becomes IS_EDITING, and only then is the first
      // screenshot requested for the running session.
      completable.setValue(SuccessOrFailure.SUCCESS)
      editor.editingStateFlow.setValue(LiveWatchFaceEditor.EditingState.IS_EDITING)
      val screenshotTag = EDITOR_LOG_TAG
      if (
        if (isUserBuild()) Log.isLoggable(screenshotTag, Log.DEBUG)
        else Log.isLoggable(screenshotTag, Log.INFO)
      ) {
        for (line in "Requesting screenshot on session start".chunked(4064 - screenshotTag.length)) {
          Log.d(screenshotTag, line)
        }
      }
      editor.triggerScreenshot()
    }
  }
}
