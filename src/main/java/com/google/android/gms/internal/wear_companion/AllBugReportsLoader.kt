package com.google.android.gms.internal.wear_companion

/**
 * Loader which loads all the bug reports from the bug reports directory.
 */
internal class AllBugReportsLoader(
  private val manager: BugReportManagerImpl
) {
  /**
   * Reads bugReportsDir on each call, so every invocation lists the directory as it is then.
   */
  suspend operator fun invoke() = manager.loadBugReports(manager.bugReportsDir)
}
