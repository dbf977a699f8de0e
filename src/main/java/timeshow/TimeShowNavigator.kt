package timeshow

import android.app.Activity
import com.torsazo.companion.aw.watchfacecenter.feature.timeshow.TimeShowBrowserActivity
import watchfaceprefs.WatchfacePreferences

/** Opens the watch-face shop's pages (its face list, one face's details) in the shop browser. */
class TimeShowNavigator private constructor() {

    /** The shop's face list, on the pre-release host when the pre-environment flag is set. */
    fun openFaceList(activity: Activity?) {
        val url = if (WatchfacePreferences.isPreEnvironment()) PRE_LIST_URL else LIST_URL
        openFaceDetail(activity, url)
    }

    /** One page of the shop; nothing opens without an activity. */
    fun openFaceDetail(activity: Activity?, url: String) {
        activity ?: return
        TimeShowBrowserActivity.start(activity, url, "")
    }

    companion object {
        private const val LIST_URL = "https://app.timeshowcool.com/pro5/list"
        private const val PRE_LIST_URL = "https://app-pre.timeshowcool.com/pro5/list"

        @JvmField
        val INSTANCE = TimeShowNavigator()
    }
}
