/*
 * Lets the user browse months, from CalendarUtils' earliest month up to the current month, with a
 * month wheel and a paged calendar kept in step through currentPage, the shared index into
 * monthDates. Data comes from a CalendarViewModel obtained through ViewModelProvider, whose
 * LiveData is observed for this activity's lifecycle. The loading flag drives the swipe spinner.
 * Each sport date summary is turned into day-of-month numbers for the current page's holder. The
 * calendar is bound with data type 4 and the sport icon, and tapping a day or the month title sets
 * a "monthDate" result and closes.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsazo.android.common.utils.HandlerUtils;
import com.torsazo.companion.base.m3.BaseActivity;
import com.torsazo.health.companion.sport.view.DetailCalendarView;
import com.torsazo.health.companion.ui.DatePicker;

import format.DateFormats;
import healthdata.CalendarViewModel;
import sport.ui.CalendarUtils;
import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import summary.SportDateSummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Health data per day. */
public class HealthDetailCalendarActivityV2 extends BaseActivity implements DatePicker.OnValueChangedListener,
        DatePicker.OnScrollListener,
        ViewPager.OnPageChangeListener, View.OnClickListener {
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
     * Holders of live pages keyed by position, added in instantiateItem and removed in
     * destroyItem.
     */
    protected SparseArray<MonthPageHolderV2> pageHolders = new SparseArray<>();

    private CalendarViewModel viewModel;
    private long dateMills;

    private void init() {
        datePicker.setOnScrollListener(this);
        datePicker.setOnValueChangedListener(this);
        datePicker.setWrapSelectorWheel(false);
        viewPager.addOnPageChangeListener(this);
        // Only the close button uses this activity as its click listener.
        closeButton.setOnClickListener(this);

    }

    /**
     * Example: with the wheel idle (state 0) at 5 while the pager shows 3, the pager jumps to 5
     * without animation. While the wheel moves nothing happens, and onScrollStateChange calls this
     * again once it reports idle.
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
        // Example: an earliest month of March with today in May yields March, April and May. An
        // earliest month after this one leaves the list empty and currentPage at -1.
        while (calendar.getTimeInMillis() <= endTime) {
            monthDates.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }

        // One "MMMMyyyy" label per month, so wheel values and pager positions share indices.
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
        // Starts on the newest month, matching the pager position and currentPage below.
        datePicker.setValue(monthName.length - 1);
        viewPager.setAdapter(new MonthPagerAdapterV2(monthDates));
        // Keeps one page on each side of the current page alive, so neighbours already have
        // holders.
        viewPager.setOffscreenPageLimit(1);

        viewPager.setCurrentItem(monthDates.size() - 1);
        // Assigned after setCurrentItem. Any page selection reported during that call sees -1,
        // which onPageSelected ignores.
        currentPage = monthDates.size() - 1;
    }

    /** Requests the data of the current month. */
    protected void requestData() {
        // May be called before the view model is created.
        if (viewModel == null) {
            return;
        }

        // Rejects the -1 start value and an index past the end, including an empty month list.
        if (currentPage < 0 || monthDates.size() <= currentPage) {
            return;
        }

        Date date = monthDates.get(currentPage);
        long startDate = CalendarUtils.startOfMonth(date).getTime();
        long endDate = CalendarUtils.endOfMonth(date).getTime();

        // The result comes back through the sportDates observer, not as a return value.
        viewModel.load(startDate, endDate);
    }

    @Override public void onValueChange(DatePicker picker, int oldVal, int newVal) {
        // The wheel value becomes the page index before syncing, and this month's data is
        // requested even while the pager waits for the wheel to settle.
        currentPage = newVal;
        syncPagerSelection(scrollPosition, newVal);
        requestData();
    }

    @Override public void onScrollStateChange(DatePicker picker, int scrollState) {
        // When the wheel reports idle (0), the pager catches up to currentPage.
        scrollPosition = scrollState;
        syncPagerSelection(scrollPosition, currentPage);
    }

    @Override public void onClick(View v) {
        if (v.getId() == Ids.close) {
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityDetailCalendar);

        Intent intent = getIntent();
        dateMills = intent.getLongExtra("date_mills", -1);

        this.viewPager = (ViewPager) findViewById(Ids.pager);
        this.datePicker = (DatePicker) findViewById(Ids.datePicker);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(Ids.refreshLayout);
        this.closeButton = (ImageView) findViewById(Ids.close);
        // === begin something before request data.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        viewModel.loading().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean refreshing) {
                // The spinner follows the view model's loading flag, so a swipe or a load shows
                // and hides it without further code here.
                refreshLayout.setRefreshing(refreshing);
            }
        });
        viewModel.sportDates().observe(this, new Observer<SportDateSummary>() {
            @Override public void onChanged(SportDateSummary sportDateSummary) {
                // The summary is applied to whatever page is current at delivery. If that page has
                // no holder yet, the summary is not stored.
                MonthPageHolderV2 holder = pageHolders.get(currentPage);
                if (holder != null) {
                    List<Integer> sportDates = new ArrayList<>();
                    if (sportDateSummary != null) {
                        // Uses the device's default time zone. Example: entries at times falling
                        // on the 3rd and the 17th give [3, 17], and two entries on one day add
                        // that day twice.
                        Calendar calendar = Calendar.getInstance();
                        for (SportDateSummary.Entry timestamp : sportDateSummary.getEntries()) {
                            calendar.setTimeInMillis(timestamp.getTime());
                            sportDates.add(calendar.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                    holder.setSportDates(sportDates);
                }
            }
        });

        // A swipe runs the same load as a page change, for the current month.
        refreshLayout.setOnRefreshListener(this:: requestData);

        init();
        // setupMonths sets currentPage, which requestData needs. The first load then runs 1000 ms
        // later.
        setupMonths();
        // === end something before request data.

        HandlerUtils.getHandler().postDelayed(this:: requestData, 1000);
    }

    @Override public void onPageScrollStateChanged(int state) {
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        // Swiping moves the wheel one step toward the new page, and does nothing before
        // setupMonths or when the page already matches. Example: with currentPage 4, selecting 3
        // steps the wheel down once.
        if (currentPage != position && currentPage >= 0) {
            if (position > currentPage) {
                datePicker.changeValueByOne(true);
            } else {
                datePicker.changeValueByOne(false);
            }
        }
    }

    /**
     * Holds the views of one month page.
     */
    class MonthPageHolderV2 {
        protected View rootView;

        private DetailCalendarView calendarView;
        private ImageView iconView;
        private TextView titleView;
        private RelativeLayout footerLayout;

        /**
         * Looks up the page views once, always showing the footer and the sport icon.
         */
        public MonthPageHolderV2(View view) {
            rootView = view;
            calendarView = (DetailCalendarView) view.findViewById(Ids.calendar);
            iconView = (ImageView) view.findViewById(Ids.icon);
            titleView = (TextView) view.findViewById(Ids.currentMonth);
            footerLayout = (RelativeLayout) view.findViewById(Ids.footer);

            footerLayout.setVisibility(View.VISIBLE);
            iconView.setImageResource(Drawables.sportIcon);
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Binds the month at the given position to the views.
         */
        public void bind(int position) {
            Date monthDate = monthDates.get(position);
            // Data type 4 is passed for every month; the last flag is true only for the newest
            // month.
            calendarView.setMonth(monthDate, 4,
                    position == monthDates.size() - 1);

            titleView.setOnClickListener(this:: onCurrentMonthClick);
            calendarView.setOnItemClickListener(this:: onDateSelected);
        }

        /**
         * Returns the start of today, from CalendarUtils.startOfDay, as "monthDate" and closes.
         */
        private void onCurrentMonthClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("monthDate",
                    CalendarUtils.startOfDay(System.currentTimeMillis()).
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

    /**
     * Pager adapter over the months.
     */
    class MonthPagerAdapterV2 extends PagerAdapter {
        /**
         * Holds the monthDates list that was passed in, without copying it.
         */
        private List<Date> dates;

        public MonthPagerAdapterV2(List<Date> dates) {
            this.dates = dates;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            MonthPageHolderV2 pageHolder = (MonthPageHolderV2) object;
            container.removeView(pageHolder.getRootView());
            // Keeps pageHolders limited to live pages, so the observer never writes to a removed
            // view.
            pageHolders.remove(position);
        }

        @Override public int getCount() {
            return dates == null ? 0 : dates.size();
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            MonthPageHolderV2 monthHolder = new MonthPageHolderV2(LayoutInflater.from(context).inflate(
                    Layouts.itemCalendarMonth, container, false));
            monthHolder.bind(position);
            container.addView(monthHolder.getRootView());
            // Registered so that sport date summaries can find this page by position.
            pageHolders.put(position, monthHolder);
            return monthHolder;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            MonthPageHolderV2 pageHolder = (MonthPageHolderV2) object;
            // Pages are matched by the identity of their root view.
            return view == pageHolder.getRootView();
        }
    }
}
