package bugreport

import java.io.File

/** A bug report received from a watch: its name, the report file and the screenshot taken with it. */
data class BugReport(
    val name: String,
    val bugReportFile: File,
    val screenshotFile: File,
)
