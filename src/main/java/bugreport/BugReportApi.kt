package bugreport

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import java.io.File
import reactive.Observable
import reactive.StateFlow

/** Requests bug reports and screenshots from a watch and lists the ones received. */
interface BugReportApi {
    val lastReceivedBugReport: StateFlow<BugReport>

    val lastReceivedScreenshot: StateFlow<File>

    fun getAllBugReports(): Observable<List<BugReport>>

    fun requestBugReport(peerId: String): Observable<SuccessOrFailure>

    fun requestScreenshot(peerId: String): Observable<SuccessOrFailure>
}
