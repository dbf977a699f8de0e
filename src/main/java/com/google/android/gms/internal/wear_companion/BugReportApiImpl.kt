/*
 * Serves the bug report API by passing each request to the manager. requestBugReport,
 * requestScreenshot and getAllBugReports each launch a coroutine on the main dispatcher, run the
 * matching suspend call and put its result in a fresh StateStore. That store's single-value
 * Observable is returned at once, before the work finishes. The last-received properties hand out
 * the manager's flows unchanged.
 */
package com.google.android.gms.internal.wear_companion

import bugreport.BugReport
import bugreport.BugReportApi
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.Observable
import reactive.StateFlow
import java.io.File

/**
 * The implementation of the Bug Report API. This class propagates all the calls to
 * the [BugReportManager].
 */
internal class BugReportApiImpl(
  private val bugReportManager: BugReportManager,
  private val mainCoroutineDispatcher: MainDispatcherHolder
) : BugReportApi {
  override val lastReceivedBugReport = bugReportManager.lastReceivedBugReportFlow

  override val lastReceivedScreenshot = bugReportManager.lastReceivedScreenshotFlow

  override fun getAllBugReports(): Observable<List<BugReport>> {
    // The store is built with null, and the manager's list is set into it only once the launched
    // coroutine completes.
    val result = StateStore<List<BugReport>>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      result.setValue(bugReportManager.listBugReports())
    }
    @Suppress("UNCHECKED_CAST")
    return result.toSingle() as Observable<List<BugReport>>
  }

  override fun requestBugReport(peerId: String): Observable<SuccessOrFailure> {
    val result = StateStore<SuccessOrFailure>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      result.setValue(bugReportManager.requestBugReport(peerId))
    }
    @Suppress("UNCHECKED_CAST")
    return result.toSingle() as Observable<SuccessOrFailure>
  }

  override fun requestScreenshot(peerId: String): Observable<SuccessOrFailure> {
    val result = StateStore<SuccessOrFailure>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      result.setValue(bugReportManager.requestScreenshot(peerId))
    }
    @Suppress("UNCHECKED_CAST")
    return result.toSingle() as Observable<SuccessOrFailure>
  }

  /**
   * This is not an override, so callers reach it only through this class's type, not through
   * BugReportApi.
   */
  val lastReceivedScreenRecording: StateFlow<File> =
    bugReportManager.lastReceivedScreenRecordingFlow
}
