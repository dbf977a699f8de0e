package com.torsazo.companion.aw.watchfacecenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The view model of the watch face pager screen (AWWatchFaceActivity), created by the app graph. */
class WatchFaceViewModel(application: Application) : AndroidViewModel(application)
