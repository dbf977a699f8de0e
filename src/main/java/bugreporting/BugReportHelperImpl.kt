package bugreporting

import android.content.Context
import bugreport.BugReport
import bugreport.BugReportApi
import com.torsazo.companion.settings.system.developertools.bugreport.BugReportModel
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The bug reports received from a watch, kept on the phone: an archived report is packed with its
 * screenshot into one zip in the app's files, a deleted one loses both files.
 */
class BugReportHelperImpl(private val context: Context, private val bugReportApi: BugReportApi) :
    BugReportModel {

    /** Nothing to prepare: the reports are read from the API when listed. */
    override fun onStart() {}

    override fun archiveBugReport(bugReport: BugReport) {
        val dir = File(context.filesDir, ARCHIVE_DIR).apply { mkdirs() }
        ZipOutputStream(File(dir, bugReport.name + ".zip").outputStream()).use { zip ->
            for (file in listOf(bugReport.bugReportFile, bugReport.screenshotFile)) {
                if (!file.isFile) continue
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }

    override fun deleteBugReport(bugReport: BugReport) {
        bugReport.bugReportFile.delete()
        bugReport.screenshotFile.delete()
    }

    private companion object {
        const val ARCHIVE_DIR = "bugreports"
    }
}
