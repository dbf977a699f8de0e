package com.google.android.gms.internal.wear_companion

import android.util.Log
import bugreport.BugReport
import java.io.File

/**
 * Coroutine for handling bug report data.
 *
 * Extract the assets. If extracting success, set the bug report.
 */
internal class HandleBugReportCoroutine(
  private val response: BugReportData,
  private val manager: BugReportManagerImpl,
  private val file: File,
  private val peerId: String
) {
  suspend operator fun invoke() {
    // Both assets are required; a response with only one is dropped without extracting either.
    if (!response.hasBugreportAsset() || !response.hasScreenshotAsset()) {
      // Tag and prefix; messages are split so each line fits the log limit.
      val logTags = BugReportManagerImpl.logTags()
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        val message = "Response lacking of assets, ignoring. Has bug report: " +
          response.hasBugreportAsset() +
          ", has screenshot: " +
          response.hasScreenshotAsset() +
          "."
        // Each chunk leaves room for tag, prefix and space: a 10-char tag and 20-char prefix give
        // 4064 - 20 - 1 - 10 = 4033 chars per line.
        for (line in message.chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.w(logTags[0], logTags[1] + " " + line)
        }
      }
      return
    }

    // Both extractions run before either result is checked, so a screenshot failure still follows
    // a bug report extraction that deletes its resource.
    val extractedBugreport = manager.extractAssetIntoFile(
      file,
      response.bugreportAsset,
      deleteResourceFile = true,
      allowLegacy = true
    ) // Extract bugreport to a file.
    // The target name depends only on peerId, so each report from the same peer reuses this path.
    val extractedScreenshot = manager.extractAssetIntoFile(
      File(manager.bugReportsDir, "wearable-$peerId"),
      response.screenshotAsset,
      deleteResourceFile = true,
      allowLegacy = false
    ) // Extract screenshot to a file.

    if (extractedBugreport == null || extractedScreenshot == null) {
      val logTags = BugReportManagerImpl.logTags()
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        for (line in "Extract bugreport failed.".chunked(
          4064 - logTags[1].length - 1 - logTags[0].length
        )) {
          Log.w(logTags[0], logTags[1] + " " + line)
        }
      }
      return
    }

    // Published only when both files were extracted; the id is derived from the bug report file.
    manager.mutableLastReceivedBugReportFlow.value = BugReport(
      manager.getBugReportId(file),
      file,
      extractedScreenshot
    )
  }
}
