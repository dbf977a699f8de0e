/*
 * Binds the sections of one sleep record into a multi-type list. Each SleepDetailItem's item type,
 * 0 to 4, picks a summary, stage breakdown, heart rate, morning pulse or blood oxygen layout, and
 * convert fills that layout from the item's SleepRecord. The stage section holds a nested
 * RecyclerView driven by a private SleepStageAdapter, which computes each stage's share of in-bed
 * time once in setRecord and hands that map to its row holders. Durations go through
 * SleepFormat.toMinutes and are split into hours and minutes, with the hour views hidden below one
 * hour.
 */
package com.torsazo.health.companion.sleep;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsazo.health.companion.sleep.view.SleepDetailDepthView;
import com.torsazo.health.companion.sleep.view.SleepDetailHeartRateView;
import com.torsazo.sleep.data.pojo.SleepRecord;
import com.torsazo.sleep.ui.view.MorningPulseView;

import app.resources.IdResources2;
import app.resources.LayoutResources2;
import app.resources.ResColors;
import app.resources.ResourceIdsMain;

import model.SleepDetailItem;

import sleepdata.MorningPulseData;
import sleepdata.SleepColors;
import sleepdata.SleepFormat;
import sleepdata.SleepHeartRate;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepDetailAdapter extends BaseMultiItemQuickAdapter<SleepDetailItem, BaseViewHolder> {
    /**
     * Used for the nested list's layout manager and for colour lookups in the blood oxygen
     * section.
     */
    private Context context;

    /**
     * The numbers registered here must match the values that SleepDetailItem.getItemType returns,
     * because they are the switch cases in convert.
     */
    public SleepDetailAdapter(Context context, List<SleepDetailItem> data) {
        super(data);
        this.context = context;
        addItemType(0, LayoutResources2.layoutSleepSummary);
        addItemType(1, LayoutResources2.layoutSleepStages);
        addItemType(2, LayoutResources2.layoutSleepHeartRate);
        addItemType(3, LayoutResources2.layoutSleepPulse);
        addItemType(4, LayoutResources2.layoutSleepBloodOxygen);
    }

    /**
     * A value of zero or below counts as no data, so minBpm 0 and maxBpm 72 show "--" and "72".
     */
    private static void setValueTexts(TextView bpmMinTV, TextView bpmMaxTv, int minBpm, int maxBpm) {
        bpmMinTV.setText(minBpm > 0 ? String.valueOf(minBpm) : "--");
        bpmMaxTv.setText(maxBpm > 0 ? String.valueOf(maxBpm) : "--");
    }

    @Override
    protected void convert(BaseViewHolder helper, SleepDetailItem item) {
        int type = item.getItemType();
        SleepRecord record = item.record;
        // An item type outside 0 to 4 matches no case, so its views are not updated.
        switch (type) {
            case 0:
                TextView hoursTv = helper.getView(IdResources2.summaryHours);
                TextView hourUnitTv = helper.getView(IdResources2.summaryHourUnit);
                TextView minutesTv = helper.getView(IdResources2.summaryMinutes);
                TextView percentTv = helper.getView(IdResources2.summaryPercent);
                // Builds plain text such as "87%" for a percentage of 87, because the
                // concatenation turns the SpannableString back into a String.
                SpannableString text = new SpannableString(String.valueOf(record.percentage));
                percentTv.setText("" + text + "%");
                // In-bed time is the total shown, so 135 minutes becomes hours 2 and minutes 15.
                long allTime = record.getDuration(SleepRecord.TimeType.InBed);
                int totalTime = SleepFormat.toMinutes(allTime);
                int hours = totalTime / 60;
                int minutes = totalTime % 60;

                // Below one hour, for example 45 minutes, the hour number and its unit are hidden
                // and only "45" remains.
                if (hours > 0) {
                    hourUnitTv.setVisibility(View.VISIBLE);
                    hoursTv.setVisibility(View.VISIBLE);
                    hoursTv.setText(String.valueOf(hours));
                    minutesTv.setText(String.valueOf(minutes));
                } else {
                    hourUnitTv.setVisibility(View.GONE);
                    hoursTv.setVisibility(View.GONE);
                    minutesTv.setText(String.valueOf(minutes));
                }

                break;
            case 1:
                SleepDetailDepthView stagesDepthView = helper.getView(IdResources2.stagesDepthView);
                stagesDepthView.setSleepRecord(record);
                RecyclerView stageList = helper.getView(IdResources2.stagesList);
                // A new stage adapter is made on every bind, and setRecord runs after setAdapter
                // so its notifyDataSetChanged refreshes the list just attached.
                SleepStageAdapter adapter = new SleepStageAdapter();
                stageList.setLayoutManager(new LinearLayoutManager(context));
                stageList.setAdapter(adapter);
                // With nested scrolling off, the stage rows do not take scroll gestures away from
                // the outer list.
                stageList.setNestedScrollingEnabled(false);
                adapter.setRecord(record);
                break;
            case 2:
                SleepDetailHeartRateView heartRateView = helper.getView(IdResources2.heartRateView);
                SleepDetailDepthView heartRateDepthView = helper.getView(IdResources2.heartRateDepthView);
                heartRateDepthView.showRecord(record, false, true);
                heartRateView.setHeartRates(SleepHeartRate.points(record), record.startTime, record.endTime);
                TextView minTv = helper.getView(IdResources2.heartRateMin);
                TextView maxTv = helper.getView(IdResources2.heartRateMax);
                TextView averageTv = helper.getView(IdResources2.heartRateAverage);
                // Min and max are not read from the record here; the heart rate view reports them
                // through this callback, and the lambda captures the two TextViews it fills.
                heartRateView.setSleepHeartRateCallback((minBpm, maxBpm) -> setValueTexts(minTv, maxTv, minBpm, maxBpm));
                float averageRate = record.avgHeartRate;
                // The average is rounded to a whole number, so 61.5 shows "62", and zero or below
                // shows "--".
                averageTv.setText(averageRate > 0 ? String.valueOf(Math.round(averageRate)) : "--");
                break;
            case 3:
                MorningPulseView morningPulseView = helper.getView(IdResources2.morningPulseView);
                // Both dips are derived from the record by MorningPulseData and passed to the view
                // as whole numbers.
                int varianceDip = MorningPulseData.varianceDip(record);
                int breathDip = MorningPulseData.breathDip(record);
                morningPulseView.setValues(varianceDip, breathDip);
                break;
            case 4:
                TextView textStatusTV = helper.getView(IdResources2.bloodOxygenStatus);
                TextView average = helper.getView(IdResources2.bloodOxygenAverage);
                TextView max = helper.getView(IdResources2.bloodOxygenMax);
                TextView min = helper.getView(IdResources2.bloodOxygenMin);
                SleepBloodOxygenView sleepBloodOxygenView = helper.getView(IdResources2.bloodOxygenView);
                // With no record, none of the blood oxygen views is touched, so they keep whatever
                // a recycled view last showed.
                if (record != null) {
                    if (record.getBloodOxygen() != null) {
                        average.setText(record.getBloodOxygen().avg + "%");
                        max.setText(record.getBloodOxygen().max + "%");
                        min.setText(record.getBloodOxygen().min + "%");

                        // The cut-off is inclusive: an average of 95.0 gets the high colour and
                        // the normal text, while 94.9 gets the low colour and the low text.
                        if (record.getBloodOxygen().avg >= 95.0F) {
                            textStatusTV.setTextColor(context.getResources().getColor(ResColors.colorHigh));
                            textStatusTV.setText(ResourceIdsMain.bloodOxygenNormal);
                        } else {
                            textStatusTV.setTextColor(context.getResources().getColor(ResColors.colorLow));
                            textStatusTV.setText(ResourceIdsMain.bloodOxygenLow);
                        }
                    }
                    // This runs even when getBloodOxygen returns null, and in that case null is
                    // passed to the chart view.
                    sleepBloodOxygenView.setSleepBloodOxygen(record.getBloodOxygen());
                }
                break;
        }
    }

    /**
     * Lists one row per sleep stage, showing that stage's duration and its share of the in-bed
     * time.
     */
    private static class SleepStageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        SleepRecord record;
        /**
         * The stages to show, in display order; getItemCount and row positions come from this
         * list.
         */
        private List<SleepRecord.TimeType> timeTypes = new ArrayList<>();
        /**
         * Whole-number percent per stage, filled in setRecord before any row is bound.
         */
        private Map<SleepRecord.TimeType, Integer> percentages = new HashMap<>();

        public SleepStageAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same StageViewHolder layout.
            return 0;
        }

        /**
         * A null record empties the list. Otherwise the four stages Awake, Rem, LightSleep and
         * DeepSleep are added in that order and their percentages computed, and both paths end by
         * telling the list to redraw.
         */
        public void setRecord(SleepRecord record) {
            this.record = record;
            percentages.clear();
            if (record == null) {
                timeTypes = new ArrayList<>();
            } else {
                timeTypes.add(SleepRecord.TimeType.Awake);
                timeTypes.add(SleepRecord.TimeType.Rem);
                timeTypes.add(SleepRecord.TimeType.LightSleep);
                timeTypes.add(SleepRecord.TimeType.DeepSleep);
                computePercentages();
            }
            notifyDataSetChanged();
        }

        /**
         * Each stage is divided by the in-bed total, and a zero total gives 0 for every stage
         * instead of dividing by zero. For example, 90 of 480 is 18.75, which rounds to 19. Stages
         * are rounded one by one, so the four values need not add up to 100.
         */
        private void computePercentages() {
            long total = record.getDuration(SleepRecord.TimeType.InBed);
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);

            for (int i = 0; i < timeTypes.size(); i++) {
                SleepRecord.TimeType type = timeTypes.get(i);
                long value = record.getDuration(type);
                // share of the in-bed time, rounded half up to a whole percent
                int percent = total == 0 ? 0 :
                        new BigDecimal(value * 100.0F / total).setScale(0, 4).intValue();
                percentages.put(type, percent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StageViewHolder) {
                StageViewHolder viewHolder = (StageViewHolder) holder;
                // The row's position indexes timeTypes, so the row order is the stage order set in
                // setRecord.
                viewHolder.bind(timeTypes.get(position), record, percentages);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the row its layout params and
            // leaves adding it to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutResources2.layoutSleepStage, parent, false);
            return new StageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // timeTypes starts as an empty list, so a new adapter reports zero rows until
            // setRecord fills it.
            return timeTypes != null ? timeTypes.size() : 0;
        }

        private static class StageViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView subtitleView;
            TextView hourUnitView;
            TextView minuteView;
            TextView hourView;
            SleepPercentView percentView;

            StageViewHolder(View view) {
                super(view);
                titleView = view.findViewById(IdResources2.stageTitle);
                subtitleView = view.findViewById(IdResources2.stageSubtitle);
                hourUnitView = view.findViewById(IdResources2.stageHourUnit);
                minuteView = view.findViewById(IdResources2.stageMinutes);
                hourView = view.findViewById(IdResources2.stageHours);
                percentView = view.findViewById(IdResources2.stagePercent);
            }

            /**
             * One colour from SleepColors is used for both the title and the percent bar, so they
             * match. The duration is split into hours and minutes the same way as in the summary.
             * percentages has an entry for every stage in timeTypes, so the lookup in the last
             * line finds a value.
             */
            public void bind(SleepRecord.TimeType type, SleepRecord record,
                             Map<SleepRecord.TimeType, Integer> percentages) {
                int color = SleepColors.forType(titleView.getContext(), type);
                titleView.setTextColor(color);
                titleView.setText(SleepFormat.getTypeName(titleView.getContext(), type));
                long value = record.getDuration(type);
                int totalTime = SleepFormat.toMinutes(value);
                int hours = totalTime / 60;
                int minutes = totalTime % 60;
                if (hours > 0) {
                    minuteView.setText(String.valueOf(minutes));
                    hourView.setText(String.valueOf(hours));
                    hourUnitView.setVisibility(View.VISIBLE);
                    hourView.setVisibility(View.VISIBLE);
                } else {
                    minuteView.setText(String.valueOf(minutes));
                    hourUnitView.setVisibility(View.GONE);
                    hourView.setVisibility(View.GONE);
                }
                percentView.setPercent(color, percentages.get(type));
            }
        }
    }
}
