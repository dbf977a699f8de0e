/*
 * Binds each lap split to a list row showing its number, distance, time and heart rate. The
 * distance is formatted in metric or imperial units as chosen when the adapter is built.
 */
package com.torsazo.health.companion.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsazo.companion.R;
import com.torsazo.fitness.core.data.pojo.SportDataType;

import java.util.List;

import metrics.SportTextFormatter;
import sportdata.LapSplit;

/** The workout's laps, one row each: number, distance, time and mean heart rate. */
public class SportDetailLapAdapter extends BaseQuickAdapter<LapSplit, BaseViewHolder> {

    /**
     * The unit choice is final, so switching units means building a new adapter.
     */
    private final boolean imperial;

    public SportDetailLapAdapter(int layoutResId, List<LapSplit> data, boolean imperial) {
        super(layoutResId, data);
        this.imperial = imperial;
    }

    @Override
    protected void convert(BaseViewHolder helper, LapSplit item) {
        helper.setText(R.id.lap_index, String.valueOf(item.index))
                .setText(R.id.lap_distance, SportTextFormatter.formatValue(SportDataType.Distance, item.distance, imperial))
                .setText(R.id.lap_time, SportTextFormatter.formatDuration(item.durationMs, false))
                .setText(R.id.lap_heart_rate, String.valueOf(item.heartRate));
    }
}
