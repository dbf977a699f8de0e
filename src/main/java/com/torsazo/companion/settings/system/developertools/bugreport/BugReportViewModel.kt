/*
 * Reads bug reports from the API but sends archive and delete through the model, so reads and
 * changes go through different objects.
 */
package com.torsazo.companion.settings.system.developertools.bugreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import bugreport.BugReport
import bugreport.BugReportApi

class BugReportViewModel(private val bugReportApi: BugReportApi,
                         private val bugReportModel: BugReportModel) : ViewModel() {

    /**
     * Lists out bug reports.
     */
    fun getBugReports(): LiveData<List<BugReport>> {
        // Converts the API's result into LiveData for the fragment to observe.
        return bugReportApi.getAllBugReports().toLiveData()
    }

    fun archiveBugReport(bugReport: BugReport) {
        bugReportModel.archiveBugReport(bugReport)
    }

    fun deleteBugReport(bugReport: BugReport) {
        bugReportModel.deleteBugReport(bugReport)
    }
}
