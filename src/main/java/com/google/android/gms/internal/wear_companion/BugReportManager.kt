package com.google.android.gms.internal.wear_companion

import bugreport.BugReport
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import java.io.File
import reactive.StateFlow

/**
 * Requests bug reports, screenshots and screen recordings from a watch and keeps what arrives:
 * the last of each as a flow, the saved bug reports as a list.
 */
internal interface BugReportManager {
  val lastReceivedBugReportFlow: StateFlow<BugReport>

  val lastReceivedScreenshotFlow: StateFlow<File>

  val lastReceivedScreenRecordingFlow: StateFlow<File>

  suspend fun listBugReports(): List<BugReport>

  suspend fun requestBugReport(peerId: String): SuccessOrFailure

  suspend fun requestScreenshot(peerId: String): SuccessOrFailure
}
