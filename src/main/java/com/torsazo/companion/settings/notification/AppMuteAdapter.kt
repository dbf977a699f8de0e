/*
 * Binds each AppMuteState to a row showing the app's icon, name and a notification switch, and
 * reports user toggles of that switch to the supplied CheckedChangeListener together with the
 * row's item.
 */
package com.torsazo.companion.settings.notification

import android.widget.ImageView
import android.widget.TextView
import app.di2.CheckedChangeListener
import app.mute.AppMuteState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.materialswitch.MaterialSwitch
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ResourceLayouts

internal class AppMuteAdapter(private val listener: CheckedChangeListener, list: MutableList<AppMuteState>? = null) :
    BaseQuickAdapter<AppMuteState, BaseViewHolder>(ResourceLayouts.item_app_mute, list) {

    override fun convert(helper: BaseViewHolder, item: AppMuteState) {

        val appCardImageView: ImageView = helper.getView(Ids.app_mute_icon)
        val appNameTextView: TextView = helper.getView(Ids.app_mute_name)
        appCardImageView.setImageDrawable(item.app.icon)
        appNameTextView.text = item.app.name

        helper.getView<MaterialSwitch>(Ids.app_mute_switch).run {
            // Recycled rows still carry the previous item's listener, so it is removed before
            // isChecked is set; otherwise binding would report a change for the wrong app.
            setOnCheckedChangeListener(null)
            // The switch is on while notifications are allowed
            isChecked = !item.isMuted
            // Tapping anywhere on the row flips the switch, which then fires the checked listener
            // below like a direct tap.
            helper.itemView.setOnClickListener {
                isChecked = !isChecked
            }
            // Installed only after the bound state is set, so only later user changes reach the
            // listener.
            setOnCheckedChangeListener { buttonView, isChecked ->
                listener.onCheckedChanged(
                    buttonView, isChecked, item
                )
            }
        }
    }
}
