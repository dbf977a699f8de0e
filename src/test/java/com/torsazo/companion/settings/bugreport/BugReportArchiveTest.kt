/*
 * Builds a bug report view model over a proxy BugReportApi and writes small report folders into
 * the app cache to check archiving and deleting. report creates one folder per name holding a text
 * dump and a three-byte screenshot. Archiving must write a zip under filesDir/bugreports named
 * after the report, with both files by their bare names in that order; deleting must remove both
 * files.
 */
package com.torsazo.companion.settings.bugreport

import bugreport.BugReport
import bugreport.BugReportApi
import bugreporting.BugReportHelperImpl
import com.torsazo.companion.settings.system.developertools.bugreport.BugReportViewModel
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BugReportArchiveTest {
  private val context = org.robolectric.RuntimeEnvironment.getApplication()
  // The list comes from the watch link; archiving and deleting never ask it.
  private val api = java.lang.reflect.Proxy.newProxyInstance(
      BugReportApi::class.java.classLoader, arrayOf(BugReportApi::class.java)) { _, _, _ -> null } as BugReportApi

  /**
   * Each name gets its own folder, so the archived report and the deleted one share no files.
   */
  private fun report(name: String): BugReport {
    val dir = File(context.cacheDir, name).apply { mkdirs() }
    return BugReport(name, File(dir, "report.txt").apply { writeText("dump") },
        File(dir, "screen.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
  }

  @Test
  fun archivePacksReportAndScreenshotDeleteRemovesBoth() {
    // The same proxy backs the model and the helper, and every call on it returns null.
    val model = BugReportViewModel(api, BugReportHelperImpl(context, api))
    val kept = report("watch1-001")
    model.archiveBugReport(kept)
    ZipFile(File(context.filesDir, "bugreports/watch1-001.zip")).use { zip ->
      assertEquals(listOf("report.txt", "screen.png"), zip.entries().toList().map { it.name })
      assertEquals("dump", zip.getInputStream(zip.getEntry("report.txt")).reader().readText())
    }

    val dropped = report("watch1-002")
    model.deleteBugReport(dropped)
    assertFalse(dropped.bugReportFile.exists())
    assertFalse(dropped.screenshotFile.exists())
  }
}
