/*
 * Opens the watch face editing screen: it records the node id from the intent, then fills the
 * content area with either the image watch face detail page or the watch face editor page, and
 * closes itself when the edit view model asks to finish.
 */
package com.torsazo.companion.aw.wear3.watchface.edit

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.torsazo.companion.aw.watchfacecenter.R
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import com.torsazo.companion.aw.watchfacecenter.fragment.WatchFaceDetailFragment

class EditWatchfaceActivity: HiltWatchfaceEditActivity() {
    private val viewModel: WatchfaceCenterViewModel by viewModels()
    private val editViewModel: EditWatchfaceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the view model's node id is left as it was.
        intent.getStringExtra("extra_node_id")?.let { viewModel.setNodeId(it) }
        window.navigationBarColor = com.google.android.material.color.MaterialColors.getColor(this, R.attr.colorSurface, Color.WHITE)
        supportFragmentManager
            .beginTransaction()
            .replace(
                android.R.id.content,
                if (intent.getBooleanExtra("isImageWatchface", false)) {
                    // Reads the current watch face after the node id above is set.
                    WatchFaceDetailFragment.newInstance(viewModel.getCurrentWatchface(), false)
                } else {
                    WatchfaceEditFrg.newInstance(true)
                }
            )
            .commit()
        // The editor's Done closes the editor.
        editViewModel.finishRequest.observe(this) { finish() }
    }
}
