/*
 * Lists timer lengths in minutes, one row each. A shared on/off flag and one chosen position set
 * how rows look, and setting either property redraws every row.
 */
package com.torsazo.companion.sleep.music.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import sleep.R

class TimingSetAdapter(list: List<Int>? = null): BaseQuickAdapter<Int, BaseViewHolder>(R.layout.sleep_item_set_timing, list) {

    /**
     * This starts false, so rows use the unselected text colour until selected is set.
     */
    private var select = false

    var selected: Boolean
        get() = select
        set(select) {
            this.select = select
            notifyDataSetChanged()
        }

    /**
     * This is an adapter index starting at the first row, and it counts only while select is true.
     */
    private var selectedPosition = 0

    var setPosition: Int
        get() = selectedPosition
        set(selectedPosition) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindTiming(holder, item)
    }

    protected fun bindTiming(helper: BaseViewHolder, number: Int) {
        // For example, 15 shows as 15 followed by the minutes string. The arrow's flag is true
        // only for the row at setPosition, and only while select is on.
        helper.setText(R.id.tv_stop_timing, String.format("%s %s", number, mContext.getString(R.string.minutes)))
            .setTextColor(R.id.tv_stop_timing, Color.parseColor(if (select) "#FFFFFF" else "#80EAEAEA"))
            .setGone(R.id.iv_timing_down, select && selectedPosition == helper.adapterPosition)
    }
}
