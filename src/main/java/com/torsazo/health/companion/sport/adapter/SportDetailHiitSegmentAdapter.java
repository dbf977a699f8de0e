/*
 * Binds each sport item of a HIIT workout to a list row. The row shows the sport's name looked up
 * by segment type, the segment count after a multiplication sign, and the duration formatted by
 * SportTextFormatter.
 */
package com.torsazo.health.companion.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsazo.companion.R;
import com.torsazo.health.companion.sport.view.SportTypeResources;

import java.util.List;

import metrics.SportTextFormatter;
import sportdata.SportSummaryItem;

/** A HIIT workout's sports, one row each: the sport, how many segments and their time. */
public class SportDetailHiitSegmentAdapter extends BaseQuickAdapter<SportSummaryItem, BaseViewHolder> {

    public SportDetailHiitSegmentAdapter(int layoutResId, List<SportSummaryItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportSummaryItem item) {
        // The name is a string resource taken from the segment type's resources and resolved in
        // the adapter's context; a count of 3 shows as "×3".
        helper.setText(R.id.segment_name, mContext.getString(SportTypeResources.getInstance().of(item.segmentType).nameRes))
                .setText(R.id.segment_count, "×" + item.segmentCount)
                .setText(R.id.segment_time, SportTextFormatter.formatDuration(item.duration, false));
    }
}
