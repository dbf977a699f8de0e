/*
 * Row actions that a bug report item sends back to its owner.
 */
package com.torsazo.companion.settings.system.developertools.bugreport

import bugreport.BugReport

interface BugReportSelectedCallback {

    fun onBugReportDeleted(bugReport: BugReport)

    fun onBugReportArchived(bugReport: BugReport)
}
