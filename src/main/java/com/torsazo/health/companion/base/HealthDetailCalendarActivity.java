/*
 * Lets the user browse months, from CalendarUtils' earliest month up to the current month, with a
 * month wheel and a paged calendar kept in step through currentPage, the shared index into
 * monthDates. A presenter built from the intent's data type loads per-month day numbers. Each
 * result goes through onDataChanged to the holder of the current page, or is parked until that
 * page is instantiated. Data changes schedule a delayed reload, and a swipe forces a refresh.
 * Tapping a day or the month title sets a "monthDate" result and closes.
 */
package com.torsazo.health.companion.base;

import android.content.Context;
import android.content.Intent;
import android.icu.text.DateFormat;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsazo.android.common.utils.HandlerUtils;
import com.torsazo.companion.base.m3.BaseActivity;
import com.torsazo.health.common.data.pojo.SportType;
import com.torsazo.health.companion.sport.view.DetailCalendarView;
import com.torsazo.health.companion.ui.DatePicker;

import format.DateFormats;
import healthdata.CalendarDataPresenter;
import sport.ui.CalendarUtils;
import reactive.DataHolder;
import reactive.DataListener;
import reactive.SubscriptionBag;
import reactive.Subscriptions;
import resources.Drawables;
import resources.Ids;
import resources.Layouts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Health data per day. */
public class HealthDetailCalendarActivity extends BaseActivity implements DatePicker.OnValueChangedListener,
        DatePicker.OnScrollListener,
        ViewPager.OnPageChangeListener, View.OnClickListener,
        DataListener<List<Integer>> {
    /**
     * Months in ascending order, one month apart, with the last no later than midnight on the
     * first of the current month. Index i is both the wheel value and the pager position.
     */
    private List<Date> monthDates = new ArrayList<>();
    // -1 until the months are set up.
    private int currentPage = -1;

    private ViewPager viewPager;
    private DatePicker datePicker;
    private SwipeRefreshLayout refreshLayout;
    private ImageView closeButton;

    // Last scroll state reported by the date picker.
    private int scrollPosition;

    /**
     * Holders of pages the pager currently keeps, keyed by position. They are added in
     * instantiateItem and removed in destroyItem, so a lookup for a page that is not alive returns
     * null.
     */
    protected SparseArray<MonthPageHolder> pageHolders = new SparseArray<>();
    /**
     * Cleared in onDestroy.
     */
    protected final SubscriptionBag disposables = new SubscriptionBag();
    private CalendarDataPresenter dataPresenter;
    /**
     * The intent's "data_type", or -1. Page holders read it to choose footer visibility and icon,
     * and bind passes it to the calendar view.
     */
    private int dataType;
    private long dateMills;
    /**
     * Both runnables are kept as fields so that onDestroy can remove these exact instances from
     * the handler.
     */
    private final Runnable delayedLoadDoneTask = this::onDelayedLoadDone;
    private final Runnable delayedLoadTask = this::loadDataDelayed;
    // Result that arrived before the page at pendingPage had a holder.
    private List<Integer> pendingSportDates;
    /**
     * -1 means no result is waiting.
     */
    private int pendingPage = -1;

    /**
     * Reloads the current month shortly after the data changed.
     */
    private void scheduleRefresh() {
        // Each call posts another run after 1000 ms without replacing earlier posts, so a burst of
        // changes gives one reload per change.
        HandlerUtils.getHandler().postDelayed(delayedLoadDoneTask, 1000);
    }

    /**
     * Example: with the wheel idle (state 0) at 5 while the pager shows 3, the pager jumps to 5
     * without animation. While the wheel is still moving nothing happens, and onScrollStateChange
     * calls this again once it reports idle.
     */
    private void syncPagerSelection(int state, int position) {
        // 0: the date picker is idle.
        if (state == 0 && position != viewPager.getCurrentItem()
                && position != -1) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void setupMonths() {
        Calendar calendar = CalendarUtils.earliestMonth();
        Calendar now = Calendar.getInstance();
        // Truncated to midnight on the first of this month, so the loop below includes the current
        // month and stops before the next one.
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long endTime = now.getTimeInMillis();

        monthDates.clear();
        // Example: an earliest month of March with today in May yields March, April and May. If
        // the earliest month is later than this month the list stays empty, and currentPage ends
        // as -1, which requestData rejects.
        while (calendar.getTimeInMillis() <= endTime) {
            monthDates.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }

        // One "MMMMyyyy" label per month, so wheel values and pager positions share the same
        // indices.
        String[] monthName = new String[monthDates.size()];
        DateFormat monthFormat = DateFormats.forPattern(
                "MMMMyyyy");
        for (int i = 0; i < monthDates.size(); i++) {
            Date monthDate = monthDates.get(i);
            monthDate.getTime();
            monthName[i] = monthFormat.format(monthDate);
        }
        datePicker.setDisplayedValues(monthName);
        datePicker.setMinValue(0);
        datePicker.setMaxValue(monthName.length - 1);
        // Starts on the newest month, matching the pager position and currentPage set below.
        datePicker.setValue(monthName.length - 1);
        viewPager.setAdapter(new MonthPagerAdapter(monthDates));
        // Keeps one page on each side of the current page alive, so a neighbour already has a
        // holder when the user swipes to it.
        viewPager.setOffscreenPageLimit(1);

        viewPager.setCurrentItem(monthDates.size() - 1);
        // Assigned after setCurrentItem. Any page selection reported during that call arrives
        // while currentPage is still -1, and onPageSelected ignores it.
        currentPage = monthDates.size() - 1;
    }

    private void init() {
        datePicker.setOnScrollListener(this);
        datePicker.setOnValueChangedListener(this);
        // The wheel stops at the first and last month instead of wrapping around.
        datePicker.setWrapSelectorWheel(false);
        viewPager.addOnPageChangeListener(this);
        closeButton.setOnClickListener(this);

    }

    /**
     * The payload is ignored; any change only schedules a reload.
     */
    private void onDataUpdate(Object data) {
        scheduleRefresh();
    }

    /**
     * On swipe refresh.
     */
    private void onSwipeRefresh() {
        // Passing true makes requestData call the presenter's refresh instead of load.
        requestData(true);
    }

    /**
     * Loads the data of the current month after a delay.
     */
    private void loadDataDelayed() {
        requestData(false);
    }

    /**
     * Stops the refresh animation and loads the data of the current month.
     */
    private void onDelayedLoadDone() {
        // Runs 1000 ms after each data change, through scheduleRefresh.
        refreshLayout.setRefreshing(false);
        requestData(false);
    }

    /**
     * Applied to the page at currentPage when the result arrives. If that page has no holder yet,
     * the result is kept and applied when the page is created.
     */
    @Override
    public void onDataChanged(DataHolder<List<Integer>> state, List<Integer> data) {
        refreshLayout.setRefreshing(false);
        // The holder is looked up by currentPage at the moment of arrival, not by the month that
        // was requested.
        MonthPageHolder holder = pageHolders.get(currentPage);
        if (holder != null) {
            holder.setSportDates(data);
        } else {
            // Only one result is kept; a later one that arrives before the page exists overwrites
            // it.
            pendingSportDates = data;
            pendingPage = currentPage;
        }
    }

    /** Requests the data of the current month, forcing a refresh if force is set. */
    protected void requestData(boolean force) {
        // May be called before the presenter is created.
        if (dataPresenter == null) {
            return;
        }

        // Rejects the -1 start value and an index past the end, including the case of an empty
        // month list.
        if (currentPage < 0 || monthDates.size() <= currentPage) {
            return;
        }

        Date date = monthDates.get(currentPage);
        // The span runs from CalendarUtils' start to its end of the month at currentPage.
        long startDate = CalendarUtils.startOfMonth(date).getTime();
        long endDate = CalendarUtils.endOfMonth(date).getTime();

        if (force) {
            dataPresenter.refresh(startDate,
                    endDate);
        } else {
            dataPresenter.load(startDate,
                    endDate);

        }
    }

    @Override public void onValueChange(DatePicker picker, int oldVal, int newVal) {
        // The wheel value becomes the page index before syncing, so syncPagerSelection compares
        // the pager against the new value.
        currentPage = newVal;
        // The pager may wait for the wheel to settle, but this month's data is requested right
        // away.
        syncPagerSelection(scrollPosition, newVal);
        requestData(false);
    }

    @Override public void onScrollStateChange(DatePicker picker, int scrollState) {
        // When the wheel reports idle (0), the pager catches up to currentPage.
        scrollPosition = scrollState;
        syncPagerSelection(scrollPosition, currentPage);
    }

    @Override public void onClick(View v) {
        // init registers this listener only on the close button.
        if (v.getId() == Ids.close) {
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityDetailCalendar);

        Intent intent = getIntent();
        // Missing extras default to -1.
        dataType = intent.getIntExtra("data_type", -1);
        dateMills = intent.getLongExtra("date_mills", -1);

        this.viewPager = (ViewPager) findViewById(Ids.pager);
        this.datePicker = (DatePicker) findViewById(Ids.datePicker);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(Ids.refreshLayout);
        this.closeButton = (ImageView) findViewById(Ids.close);
        // === begin something before request data.
        if (dataType == 6) {
            int fitnessType = intent.getIntExtra("data_fitness_type", -1);
            dataPresenter = new CalendarDataPresenter(this, dataType, SportType.from(fitnessType));
        } else {
            dataPresenter = new CalendarDataPresenter(this, dataType);
        }
        dataPresenter.start();
        // Every item from dataChanges schedules a delayed reload. The subscription lives in
        // disposables until onDestroy.
        disposables.add(Subscriptions
                .subscribe(dataPresenter.dataChanges(),
                        con -> this.onDataUpdate(con)));
        // Month results reach this activity through onDataChanged.
        dataPresenter.sportDates().addListener(this);
        refreshLayout.setOnRefreshListener(this:: onSwipeRefresh);

        // init needs the views found above. setupMonths then fills the wheel and the pager and
        // sets currentPage, which requestData needs.
        init();
        setupMonths();
        // === end something before request data.
        refreshLayout.setRefreshing(true);
        HandlerUtils.getHandler().postDelayed(delayedLoadTask, 1000);
    }

    @Override protected void onDestroy() {
        // Detaches listeners, subscriptions and pending handler posts so that nothing updates this
        // activity's views after it is destroyed.
        dataPresenter.sportDates().removeListeners();
        disposables.clear();
        HandlerUtils.getHandler().removeCallbacks(delayedLoadTask);
        HandlerUtils.getHandler().removeCallbacks(delayedLoadDoneTask);
        super.onDestroy();
    }

    @Override public void onPageScrollStateChanged(int state) {
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        // Swiping moves the wheel one step toward the new page, and does nothing before
        // setupMonths or when the page already matches. Example: with currentPage 4, selecting 5
        // steps the wheel up once.
        if (currentPage != position && currentPage >= 0) {
            if (position > currentPage) {
                datePicker.changeValueByOne(true);
            } else {
                datePicker.changeValueByOne(false);
            }
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // Paired with stop in onStop.
        dataPresenter.start();
    }

    @Override protected void onStop() {
        super.onStop();
        dataPresenter.stop();
    }

    /** Holds the views of one month page. */
    class MonthPageHolder {
        protected View rootView;

        private DetailCalendarView calendarView;
        private ImageView iconView;
        private TextView titleView;
        private RelativeLayout footerLayout;

        /**
         * Looks up the page views once. The footer is hidden for data type 11, and the sport icon
         * is used for data type 4, otherwise the default icon.
         */
        public MonthPageHolder(View view) {
            rootView = view;

            calendarView = (DetailCalendarView) view.findViewById(Ids.calendar);
            iconView = (ImageView) view.findViewById(Ids.icon);
            titleView = (TextView) view.findViewById(Ids.currentMonth);
            footerLayout = (RelativeLayout) view.findViewById(Ids.footer);

            if (dataType == 11) {
                footerLayout.setVisibility(View.GONE);
            } else {
                footerLayout.setVisibility(View.VISIBLE);
            }

            if (dataType == 4) {
                iconView.setImageResource(Drawables.sportIcon);
            }else {
                iconView.setImageResource(Drawables.defaultIcon);
            }
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Binds the month at the given position to the views.
         */
        public void bind(int position) {
            // position indexes monthDates; the last flag is true only for the newest month.
            Date monthDate = monthDates.get(position);
            calendarView.setMonth(monthDate, dataType,
                    position == monthDates.size() - 1);

            // Tapping the title returns the current time, passed through CalendarUtils.toCalendar,
            // as "monthDate" and closes the activity.
            titleView.setOnClickListener(this:: onCurrentMonthClick);
            calendarView.setOnItemClickListener(this:: onDateSelected);
        }

        private void onCurrentMonthClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("monthDate",
                    CalendarUtils.toCalendar(System.currentTimeMillis()).
                            getTimeInMillis());
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * Always closes, but sets a result only when a day was chosen.
         */
        private void onDateSelected(Date startDate, Date endDate, Date selectedDate) {
            if (selectedDate != null) {
                Intent intent = new Intent();
                intent.putExtra("monthDate", selectedDate.getTime());
                setResult(RESULT_OK, intent);
            }
            finish();
        }


        public void setSportDates(List<Integer> sportDates) {
            calendarView.setSportDates(sportDates);
        }
    }

    /** Pager adapter over the months. */
    class MonthPagerAdapter extends PagerAdapter {
        /**
         * Holds the monthDates list that was passed in, without copying it.
         */
        private List<Date> dates;

        public MonthPagerAdapter(List<Date> dates) {
            this.dates = dates;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            MonthPageHolder pageHolder = (MonthPageHolder) object;
            container.removeView(pageHolder.getRootView());
            // Keeps pageHolders limited to live pages, so onDataChanged never writes to a removed
            // view.
            pageHolders.remove(position);
        }

        @Override public int getCount() {
            return dates == null ? 0 : dates.size();
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            MonthPageHolder monthHolder = new MonthPageHolder(LayoutInflater.from(context).inflate(
                    Layouts.itemCalendarMonth, container, false));
            monthHolder.bind(position);
            container.addView(monthHolder.getRootView());
            pageHolders.put(position, monthHolder);
            // Applies a result that arrived before this page existed, then clears it so it is
            // applied only once.
            if (position == pendingPage) {
                monthHolder.setSportDates(pendingSportDates);
                pendingPage = -1;
                pendingSportDates = null;
            }
            return monthHolder;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            MonthPageHolder pageHolder = (MonthPageHolder) object;
            // Pages are matched by the identity of their root view.
            return view == pageHolder.getRootView();
        }
    }
}
