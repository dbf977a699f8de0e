package watchfacepager

import androidx.fragment.app.FragmentActivity

/** The watch-face pager of AWWatchFaceActivity, built by the app graph for its activity. */
class WatchfacePager(val activity: FragmentActivity)
