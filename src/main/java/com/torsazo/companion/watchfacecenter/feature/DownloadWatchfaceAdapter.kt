package com.torsazo.companion.watchfacecenter.feature

import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsazo.companion.R
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import watchface.WatchfaceInfo

/**
 * The faces on the watch, two to a row: preview, name, a favourite mark, a button that makes the
 * face active (disabled on the active one) and, when the watch's faces can be edited, an edit
 * button for installed faces.
 */
class DownloadWatchfaceAdapter(
    private val handleFavoriteChange: (WatchfaceInfo, Boolean) -> Unit,
    private val handleActiveWatchface: (WatchfaceInfo) -> Unit,
    private val handleEditWatchface: (WatchfaceInfo) -> Unit,
    private val viewModel: WatchfaceCenterViewModel,
) : BaseQuickAdapter<WatchfaceInfo, BaseViewHolder>(R.layout.item_downloaded_watchface, null) {

    override fun convert(helper: BaseViewHolder, item: WatchfaceInfo) {
        item.setPreviewImage(helper.getView<ImageView>(R.id.preview_image))
        helper.setText(R.id.name_text, item.getName())
        helper.getView<CheckBox>(R.id.favorite_check).run {
            setOnCheckedChangeListener(null)
            isChecked = item.isFavorite()
            setOnCheckedChangeListener { _, checked -> handleFavoriteChange(item, checked) }
        }
        helper.getView<Button>(R.id.active_button).run {
            isEnabled = !item.isActive()
            setOnClickListener { handleActiveWatchface(item) }
        }
        helper.setGone(R.id.edit_button, item.isInstalled() && viewModel.launcher() != null)
        helper.getView<Button>(R.id.edit_button).setOnClickListener { handleEditWatchface(item) }
    }
}
