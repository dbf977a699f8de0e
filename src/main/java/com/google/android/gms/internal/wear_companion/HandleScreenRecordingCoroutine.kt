package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.File

/**
 * Coroutine for handling screen recording data.
 *
 * Extract the asset. If extracting success, set the screen recording.
 */
internal class HandleScreenRecordingCoroutine(
  private val response: ImmutableDataMap,
  private val manager: BugReportManagerImpl,
) {
  suspend operator fun invoke() {
    if (!response.hasWatchScreenRecordingAsset()) {
      // Tag and prefix; messages are split so each line fits the log limit.
      val logTags = BugReportManagerImpl.logTags()
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        for (line in "Response lacking of screen recording asset, ignoring.".chunked(
          4064 - logTags[1].length - 1 - logTags[0].length
        )) {
          Log.w(logTags[0], logTags[1] + " " + line)
        }
      }
      return
    }

    // The timestamp in the name separates recordings in the temp directory. The resource file is
    // kept, unlike for bug reports.
    val screenRecording = manager.extractAssetIntoFile(
      File(
        manager.tempBugReportsDir,
        "screen-recording-${manager.createTimestamp()}.mp4"
      ),
      response.watchScreenRecordingAsset,
      deleteResourceFile = false,
      allowLegacy = false
    ) // Extract screen recording to a mp4 file.

    // On failure the flow keeps its previous recording rather than being cleared.
    if (screenRecording == null) {
      val logTags = BugReportManagerImpl.logTags()
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        for (line in "Extract screen recording failed.".chunked(
          4064 - logTags[1].length - 1 - logTags[0].length
        )) {
          Log.w(logTags[0], logTags[1] + " " + line)
        }
      }
      return
    }

    manager.mutableLastReceivedScreenRecordingFlow.value = screenRecording
  }
}
