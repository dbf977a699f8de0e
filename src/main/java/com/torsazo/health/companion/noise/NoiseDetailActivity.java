/*
 * Shows noise detail pages in a swipeable pager, one page per day, week or month entry depending
 * on dateType, and rebinds the visible page when new data arrives. The activity registers itself
 * as the data listener in onCreate and unregisters in onDestroy. The adapter creates a
 * NoiseDetailHolder per page and records it in pageHolders under its position, removing it when
 * the page is destroyed. onDataUpdate looks up the holder of the current page and calls bindData,
 * which feeds the chart view and builds the range and update-time text.
 */
package com.torsazo.health.companion.noise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torsazo.health.companion.base.HealthDetailCalendarActivity;

import loader.DataListener;
import loader.LoadState;

import detail.BaseDetailActivity;
import detail.BaseDetailHolder;

import java.util.Date;

import app.resources.IdResources2;
import app.resources.LayoutResources2;
import app.resources.ResourceIdsMain;

import vf.DateFormatUtils;

public class NoiseDetailActivity extends BaseDetailActivity
        implements DataListener<NoiseDayData> {

    /**
     * One pager page: looks up its text views and chart once, puts the chart in detail type 1, and
     * passes the chart's intercept state on to detailContainer.
     */
    class NoiseDetailHolder extends BaseDetailHolder<NoiseDayData> {

        private NoiseDetailView detailView;
        private TextView rangeText;
        private TextView timeText;

        private TextView titleText;
        private TextView unitText;
        private TextView hintText;

        private TextView topText;
        private TextView middleText;
        private TextView lowerText;
        private TextView bottomText;

        private TextView footerText;

        public NoiseDetailHolder(View itemView) {
            super(itemView);
            detailView = itemView.findViewById(IdResources2.noiseDetail);
            rangeText = (TextView) itemView.findViewById(IdResources2.rangeText);
            timeText = (TextView) itemView.findViewById(IdResources2.timeText);

            titleText = (TextView) itemView.findViewById(IdResources2.titleText);
            unitText = (TextView) itemView.findViewById(IdResources2.unitText);
            hintText = (TextView) itemView.findViewById(IdResources2.hintText);

            topText = (TextView)  itemView.findViewById(IdResources2.topText);
            middleText = (TextView) itemView.findViewById(IdResources2.middleText);
            lowerText = (TextView) itemView.findViewById(IdResources2.lowerText);
            bottomText = (TextView) itemView.findViewById(IdResources2.bottomText);

            footerText = (TextView)itemView.findViewById(IdResources2.footerText);

            detailView.setDetailType(1);
            // Whenever the chart reports a change in its intercept state, the flag is forwarded to
            // detailContainer.
            detailView.setStateListener(intercept -> applyIntercept(intercept));
        }

        private void applyIntercept(boolean intercept) {
            detailContainer.setIntercept(intercept);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
        }

        @Override
        public void bindData(NoiseDayData dayData) {
            // The chart gets the data before the null check, so a null day also resets the chart
            // to its "no data" drawing.
            detailView.setData(dayData, dateType);
            timeText.setVisibility(View.GONE);
            // Defaults kept when dayData is null: the range reads "0 - 0" and the chart header
            // gets no update time.
            String valueStr = "0 - 0";
            String timeStr = "";
            if (dayData != null) {
                // Rounds minRate and maxRate to whole numbers, e.g. 41.6 and 78.2 give "42 - 78".
                valueStr = Math.round(dayData.summary.minRate) + " - " + Math.round(dayData.summary.maxRate);
                rangeText.setText(valueStr);

                String time = DateFormatUtils.getFormatForSkeleton("HH:mm").format(new Date(dayData.summary.uploadTime));
                // The update time appears only in day view, on the last page of the current list,
                // when that day has at least one range and a positive upload time; otherwise
                // timeText stays hidden from the reset above.
                if (dateType == 1 && position == dataManager.getCurrentList().size()-1) {
                    if (dayData.ranges!=null&&dayData.ranges.size()>0){
                        if(dayData.summary.uploadTime>0){
                            timeText.setVisibility(View.VISIBLE);
                            timeStr = getString(ResourceIdsMain.updateTimeFormat,time);
                            timeText.setText(timeStr);
                        }
                    }
                }
            }
            detailContainer.setDetailView(detailView);
            // Passes label, range text, unit and the possibly empty time string to the chart for
            // its header.
            detailView.setData(getResources().getString(ResourceIdsMain.noiseLabel), valueStr
                    , getResources().getString(ResourceIdsMain.noiseUnit), timeStr, 0);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on onDataUpdate receives loaded days; onDestroy undoes this registration.
        dataManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataManager.getInstance().unregister();
    }

    class NoiseDetailPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((NoiseDetailHolder) object).getItemView());
            // Dropping the holder means onDataUpdate finds no holder for a page the pager has
            // discarded.
            pageHolders.remove(position);
        }

        @Override
        public int getCount() {
            // Page count follows the date type: 2 uses weekList, 3 monthList, 1 dayList; any other
            // value gives an empty pager.
            if (dateType == 2) {
                return weekList.size();
            }

            if (dateType == 3) {
                return monthList.size();
            }

            if (dateType == 1) {
                return dayList.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            NoiseDetailHolder holder = new NoiseDetailHolder(LayoutInflater.from(context)
                    .inflate(LayoutResources2.noiseDetailPage, container, false));
            holder.setPosition(position);
            container.addView(holder.getItemView());
            // Recorded by position so onDataUpdate can find the holder of the visible page.
            pageHolders.put(position, holder);
            return holder;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the holder itself as the page key, so the match is made
            // through its item view.
            return object instanceof NoiseDetailHolder
                    && view == ((NoiseDetailHolder) object).getItemView();
        }

    }


    @Override
    public PagerAdapter createPageAdapter(int dateType) {
        return new NoiseDetailPagerAdapter();
    }

    @Override
    public void openCalendar() {
        Intent intent = new Intent(this, HealthDetailCalendarActivity.class);
        intent.putExtra("data_type", dataType);
        intent.putExtra("date_mills", getDateMills());
        // Opens the calendar with the data type and the date now shown; request code 10001 marks
        // the result when it comes back.
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onDataUpdate(LoadState<NoiseDayData> state, NoiseDayData dayData) {
        // Only the current page is rebound; if its holder has not been created or is of another
        // type, the update is dropped. The load state is not consulted.
        BaseDetailHolder holder = pageHolders.get(getCurrentPage());
        if (holder != null && holder instanceof NoiseDetailHolder) {
            holder.bindData(dayData);
        }
    }

}
