package bugreporting

import android.content.Context
import bugreport.BugReportApi

/** The home screen's bug-report helper: the watch bug-report API, with the app's context. */
class BugReportHelperImpl(private val context: Context, private val bugReportApi: BugReportApi)
