package com.torsazo.companion.aw.watchfacecenter

import androidx.appcompat.app.AppCompatActivity
import watchfacepager.WatchfacePager

/** The watch-face pager screen: an entry point of the app graph, which hands it its pager. */
class AWWatchFaceActivity : AppCompatActivity() {
    lateinit var watchfacePager: WatchfacePager
}
