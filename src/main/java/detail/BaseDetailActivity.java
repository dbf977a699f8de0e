package detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsazo.companion.R;
import com.torsazo.companion.base.m3.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sport.ui.CalendarUtils;

/**
 * A health detail screen: the data of the type the intent names ("data_type") a day, a week or a
 * month a page (date type 1, 2, 3), from the start of the health history to today, today's page
 * first. The calendar button opens the screen's calendar, whose chosen day ("monthDate") is shown.
 */
public abstract class BaseDetailActivity extends BaseActivity {

    private static final int CALENDAR_REQUEST = 10001;

    protected int dataType;
    protected int dateType = 1;
    /** The starts of the pages' periods, oldest first, for each date type. */
    protected final List<Long> dayList = new ArrayList<>();
    protected final List<Long> weekList = new ArrayList<>();
    protected final List<Long> monthList = new ArrayList<>();
    /** The pages now instantiated, by position. */
    protected final SparseArray<BaseDetailHolder> pageHolders = new SparseArray<>();
    protected DetailContainer detailContainer;
    protected DetailDataManager dataManager = DetailDataManager.getInstance();
    private ViewPager pager;

    public abstract PagerAdapter createPageAdapter(int dateType);

    public abstract void openCalendar();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataType = getIntent().getIntExtra("data_type", -1);
        detailContainer = findViewById(R.id.detailContainer);
        pager = findViewById(R.id.detailPager);
        fillPeriods();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadCurrentPage();
            }
        });
        findViewById(R.id.dayTab).setOnClickListener(v -> showDateType(1, -1));
        findViewById(R.id.weekTab).setOnClickListener(v -> showDateType(2, -1));
        findViewById(R.id.monthTab).setOnClickListener(v -> showDateType(3, -1));
        findViewById(R.id.calendarButton).setOnClickListener(v -> openCalendar());
        showDateType(1, getIntent().getLongExtra("date_mills", -1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CALENDAR_REQUEST && resultCode == RESULT_OK && data != null) {
            showDateType(1, data.getLongExtra("monthDate", -1));
        }
    }

    /** The start of the period of the page shown. */
    public long getDateMills() {
        return periods(dateType).get(getCurrentPage());
    }

    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    /** Pages through the periods of the date type, on the one holding the time (the latest when -1). */
    private void showDateType(int type, long time) {
        dateType = type;
        List<Long> periods = periods(type);
        dataManager.setCurrentList(periods);
        pageHolders.clear();
        pager.setAdapter(createPageAdapter(type));
        int page = periods.size() - 1;
        while (time >= 0 && page > 0 && periods.get(page) > time) {
            page--;
        }
        pager.setCurrentItem(page, false);
        // The pager makes the new adapter's pages at its next layout: the data is asked for after it.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadCurrentPage();
            }
        });
        pager.requestLayout();
    }

    private void loadCurrentPage() {
        List<Long> periods = periods(dateType);
        int page = getCurrentPage();
        long end = page + 1 < periods.size() ? periods.get(page + 1) : next(periods.get(page), dateType);
        dataManager.load(this, dataType, dateType, periods.get(page), end);
    }

    private List<Long> periods(int type) {
        return type == 2 ? weekList : type == 3 ? monthList : dayList;
    }

    /** Days, weeks (from Monday) and months from the start of the health history to today. */
    private void fillPeriods() {
        long now = System.currentTimeMillis();
        Calendar day = CalendarUtils.getStartCalendar();
        Calendar week = CalendarUtils.getStartCalendar();
        week.add(Calendar.DAY_OF_MONTH, -((week.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar month = CalendarUtils.earliestMonth();
        for (; day.getTimeInMillis() <= now; day.add(Calendar.DAY_OF_MONTH, 1)) {
            dayList.add(day.getTimeInMillis());
        }
        for (; week.getTimeInMillis() <= now; week.add(Calendar.WEEK_OF_YEAR, 1)) {
            weekList.add(week.getTimeInMillis());
        }
        for (; month.getTimeInMillis() <= now; month.add(Calendar.MONTH, 1)) {
            monthList.add(month.getTimeInMillis());
        }
    }

    private static long next(long start, int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(type == 2 ? Calendar.WEEK_OF_YEAR : type == 3 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
