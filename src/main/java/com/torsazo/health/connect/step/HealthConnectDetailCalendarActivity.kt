/*
 * Shows a month-by-month calendar of days with Health Connect steps, built from a wheel picker of
 * months and a ViewPager of month pages that follow each other. setupCalendar builds one Date per
 * month, up to the current month, and selects the last one. A picker change updates selectedIndex,
 * moves the pager once the picker is idle and reloads the step data. A pager swipe only scrolls
 * the picker. Tapping the today button or a day returns a time in the "monthDate" extra and
 * finishes.
 */
package com.torsazo.health.connect.step

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resources.IdResources2
import app.resources.LayoutResources2
import app.resources.ResourceIdsR
import app.ui.layout.WeekPagerBinding
import com.torsazo.companion.base.m3.BaseActivity
import com.torsazo.health.companion.sport.view.DetailCalendarView
import com.torsazo.health.companion.ui.DatePicker
import com.torsazo.health.connect.HealthConnectManager
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import sport.ui.CalendarUtils
import vf.DateFormatUtils

open class HealthConnectDetailCalendarActivity :
    BaseActivity(),
    DatePicker.OnValueChangedListener,
    DatePicker.OnScrollListener {

    private lateinit var binding: WeekPagerBinding

    /**
     * Last scroll state reported by the picker; syncPager treats 0 as idle.
     */
    private var scrollState: Int = 0

    private val viewModel: HealthConnectManager by lazy {
        HealthConnectManager(this, lifecycleScope)
    }

    private val dates = mutableListOf<Date>()
    /**
     * The value -1 means the calendar has not been set up yet, and onPageSelected ignores it.
     */
    private var selectedIndex = -1
    /**
     * Holds the holders of the pages that currently exist, keyed by position; the adapter fills
     * and empties it, so loaded data reaches a month only while its page exists.
     */
    protected val pageViews = SparseArray<DayPagerAdapter.DayPageHolder>()

    private fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener { this.loadStepData() }
        binding.datePicker.setOnScrollListener(this)
        binding.datePicker.setOnValueChangedListener(this)
        binding.datePicker.wrapSelectorWheel = false
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                // When a picker change moves the pager, selectedIndex already equals the new
                // position, so the picker is not scrolled a second time.
                if (selectedIndex == position || selectedIndex < 0) {
                    return
                }
                // selectedIndex is not set here; it changes only through onValueChange.
                if (position > selectedIndex) {
                    binding.datePicker.smoothScroll(true)
                } else {
                    binding.datePicker.smoothScroll(false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        binding.imageView.setOnClickListener {
            finish()
        }
    }

    private fun syncPager(state: Int, position: Int) {
        // The pager follows the picker only once the picker has stopped scrolling.
        when {
            state != 0 -> {

            }
            // Skipped when the pager is already on that position or no month is selected.
            position != binding.viewPager.currentItem && position != -1 -> {
                binding.viewPager.setCurrentItem(position, false)
            }
        }
    }

    private fun loadStepData() {
        // Guards against running before setupCalendar or with an index outside the list.
        if (selectedIndex < 0 || dates.size <= selectedIndex) {
            return
        }
        val date = dates[selectedIndex]

        val from = CalendarUtils.startOfMonth(date).time
        val to = CalendarUtils.endOfMonth(date).time

        lifecycleScope.launch {
            Log.d("", "from = $from" + to)
            val offset = OffsetDateTime.now().getOffset()
            // Milliseconds become whole seconds at the current UTC offset, which is used for the
            // whole month; for example, from = 1,700,000,000,500 gives 1,700,000,000 s.
            val start = LocalDateTime.ofEpochSecond(from / 1000, 0, offset)
            // The end is one second before `to`, after truncation to whole seconds.
            val end = LocalDateTime.ofEpochSecond(to / 1000 - 1, 0, offset)
            // A null result ends the coroutine without touching the refresh indicator or the page.
            val dateList = viewModel.hasStepsIntoMonths(start, end) ?: return@launch
            binding.swipeRefreshLayout.isRefreshing = false
            // The result goes only to a page whose holder exists in pageViews.
            pageViews.get(selectedIndex)?.setSportDates2(dateList)
        }
    }

    private fun setupCalendar() {
        val defaultStartCalendar = CalendarUtils.getStartCalendar()
        defaultStartCalendar.set(Calendar.DAY_OF_MONTH, 1)
        val now = Calendar.getInstance()
        now.set(Calendar.DAY_OF_MONTH, 1)
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)
        val currentMonthStart = now.timeInMillis
        dates.clear()
        // Each month start from the CalendarUtils start up to the first of the current month is
        // added; for example, a March start in May gives March, April and May.
        while (defaultStartCalendar.timeInMillis <= currentMonthStart) {
            dates.add(defaultStartCalendar.time)
            defaultStartCalendar.add(Calendar.MONTH, 1)
        }
        // Each label is the month formatted with the "yyyyMMM" skeleton, that is, the year and the
        // month name.
        binding.datePicker.displayedValues = Array(dates.size) {
            val date = dates[it]
            val milliseconds = date.time
            DateFormatUtils.getFormatForSkeleton("yyyyMMM").format(date)
        }
        // Picker values, dates indexes and pager positions use the same 0-based numbering, so one
        // index works for all three.
        binding.datePicker.minValue = 0
        binding.datePicker.maxValue = dates.size - 1
        binding.datePicker.value = dates.size - 1
        val pagerAdapter = DayPagerAdapter(dates)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.currentItem = dates.size - 1
        selectedIndex = dates.size - 1
    }

    /**
     * Updates the selection first, because syncPager and loadStepData both read it.
     */
    override fun onValueChange(picker: DatePicker, oldVal: Int, newVal: Int) {
        selectedIndex = newVal
        syncPager(scrollState, selectedIndex)
        loadStepData()
    }

    /**
     * The pager catches up here when the picker settles, because onValueChange may fire while the
     * picker is still moving.
     */
    override fun onScrollStateChange(view: DatePicker, scrollState: Int) {
        this.scrollState = scrollState
        syncPager(scrollState, selectedIndex)
    }

    /**
     * setupCalendar must run before loadStepData, because the load returns early until
     * selectedIndex and dates are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeekPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupCalendar()
        loadStepData()
    }

    inner class DayPagerAdapter(
        private val dates: List<Date>
    ) : PagerAdapter() {
        /**
         * Removing the entry keeps pageViews limited to the pages that still exist.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val holder = `object` as DayPageHolder
            container.removeView(holder.rootView)
            pageViews.remove(position)
        }

        override fun getCount(): Int {
            return dates.size
        }

        /**
         * Each page is inflated and bound to its month, then registered in pageViews so loaded
         * step data can reach it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val rootView = inflater.inflate(LayoutResources2.dayPage, container, false)
            val holder = DayPageHolder(rootView)
            holder.bind(position)
            container.addView(holder.rootView)
            pageViews.put(position, holder)
            return holder
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            val holder = `object` as DayPageHolder
            return view == holder.rootView
        }

        inner class DayPageHolder(
            view: View
        ) {
            var rootView: View = view
                private set

            fun setSportDates2(data: List<Int>) {
                val c = rootView.findViewById<DetailCalendarView>(IdResources2.calendar)!!
                c.setSportDates(data)
            }

            /**
             * The last position is the current month, which is the only one passed true.
             */
            fun bind(position: Int) {
                val c = rootView.findViewById<DetailCalendarView>(IdResources2.calendar)!!
                val todayIcon = rootView.findViewById<ImageView>(IdResources2.todayIcon)!!
                val todayButton = rootView.findViewById<TextView>(IdResources2.todayButton)!!
                val headerContainer = rootView.findViewById<RelativeLayout>(IdResources2.headerContainer)!!
                headerContainer.setVisibility(View.VISIBLE)
                todayIcon.setImageResource(ResourceIdsR.icToday)
                c.setMonth(dates[position], -1, position == dates.size - 1)
                todayButton.setOnClickListener {
                    val intent = Intent()
                    // Returns the start of today in milliseconds.
                    intent.putExtra("monthDate", CalendarUtils.startOfDay(System.currentTimeMillis()).timeInMillis)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                // Only the right value is used; when it is null, the screen finishes without
                // setting a result.
                c.setOnItemClickListener { date, left, right ->
                    right?.let {
                        val intent = Intent()
                        intent.putExtra("monthDate", right.time)
                        setResult(RESULT_OK, intent)
                    }
                    finish()
                }
            }
        }
    }
}
