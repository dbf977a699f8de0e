package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.File

/**
 * Coroutine for handling screenshot data.
 *
 * Extract the asset. If extracting success, set the screenshot.
 */
internal class HandleScreenshotCoroutine(
  private val response: ScreenshotResponse2,
  private val manager: BugReportManagerImpl
) {
  suspend operator fun invoke() {
    if (!response.hasScreenshotAsset()) {
      // Tag and prefix; messages are split so each line fits the log limit.
      val logTags = BugReportManagerImpl.logTags()
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        for (line in "Response lacking of screenshot asset, ignoring.".chunked(
          4064 - logTags[1].length - 1 - logTags[0].length
        )) {
          Log.w(logTags[0], logTags[1] + " " + line)
        }
      }
      return
    }

    // Screenshots go to the cache directory with a timestamped name. The resource file is kept
    // here too.
    val screenshot = manager.extractAssetIntoFile(
      File(
        manager.cacheBugReportsDir,
        "screenshot-${manager.createTimestamp()}.png"
      ),
      response.screenshotAsset,
      deleteResourceFile = false,
      allowLegacy = false
    ) // Extract screenshot to a png file.

    // On failure the flow keeps its previous screenshot rather than being cleared.
    if (screenshot == null) {
      val logTags = BugReportManagerImpl.logTags()
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        for (line in "Extract screenshot failed.".chunked(
          4064 - logTags[1].length - 1 - logTags[0].length
        )) {
          Log.w(logTags[0], logTags[1] + " " + line)
        }
      }
      return
    }

    manager.mutableLastReceivedScreenshotFlow.value = screenshot
  }
}
