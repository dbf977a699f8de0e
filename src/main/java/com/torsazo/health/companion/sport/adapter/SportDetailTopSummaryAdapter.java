package com.torsazo.health.companion.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsazo.companion.R;

import java.util.List;

import overview.SummaryItem;

/** The tiles of a workout's top summary, one row layout each, showing the tile's value. */
public class SportDetailTopSummaryAdapter extends BaseQuickAdapter<SummaryItem, BaseViewHolder> {

    public SportDetailTopSummaryAdapter(int layoutResId, List<SummaryItem> data) {
        super(layoutResId, data);
    }

    /** The tile at position, or null when there is none. */
    public SummaryItem getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, SummaryItem item) {
        helper.setText(R.id.summary_value, item.value);
    }
}
