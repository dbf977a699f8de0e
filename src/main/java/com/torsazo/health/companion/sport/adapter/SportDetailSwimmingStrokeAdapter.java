package com.torsazo.health.companion.sport.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsazo.companion.R;

import java.util.List;

import sportdata.SwimStroke;

/**
 * A swim's strokes, one tile a kind: the kind's name (freestyle, breaststroke, backstroke,
 * butterfly, medley; "Other" for other types) and the count. A tile's click goes to the listener.
 */
public class SportDetailSwimmingStrokeAdapter extends BaseQuickAdapter<SwimStroke, BaseViewHolder> {

    private static final int[] STROKE_NAMES = {R.string.sport_stroke_freestyle, R.string.sport_stroke_breaststroke,
            R.string.sport_stroke_backstroke, R.string.sport_stroke_butterfly, R.string.sport_stroke_medley};

    private final View.OnClickListener listener;

    public SportDetailSwimmingStrokeAdapter(int layoutResId, List<SwimStroke> data, boolean imperial,
            View.OnClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SwimStroke item) {
        int name = item.strokeType >= 0 && item.strokeType < STROKE_NAMES.length
                ? STROKE_NAMES[item.strokeType] : R.string.sport_stroke_other;
        helper.setText(R.id.stroke_name, mContext.getString(name))
                .setText(R.id.stroke_count, String.valueOf(item.count));
        helper.itemView.setOnClickListener(listener);
    }
}
