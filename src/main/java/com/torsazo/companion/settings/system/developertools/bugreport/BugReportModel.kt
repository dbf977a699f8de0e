package com.torsazo.companion.settings.system.developertools.bugreport

import bugreport.BugReport

/**
 * Performs changes to bug reports. Reading the list is done separately through BugReportApi.
 */
interface BugReportModel {

    fun onStart()

    /**
     * Archives the provided [bugReport]
     */
    fun archiveBugReport(bugReport: BugReport)

    /**
     * Deletes the provided [bugReport]
     */
    fun deleteBugReport(bugReport: BugReport)
}
