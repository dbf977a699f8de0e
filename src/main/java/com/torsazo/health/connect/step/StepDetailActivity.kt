/*
 * Shows step-count history in day, week or month mode, with one ViewPager page per period and a
 * matching wheel picker. The view model supplies three timestamp lists: days, Monday week starts
 * and first days of months. Each change of lastUpdateTime rebuilds the picker labels, sets any
 * unset index to the newest entry and, on the first change, applies the launch intent. dateType 1,
 * 2 or 3 picks which index, picker and list are active. Picker changes, calendar results and the
 * pull-to-refresh gesture lead to refreshViewModel. The loaded data come back through
 * stepDataLiveData and are bound to the page holder that pageHolders records for the selected
 * position.
 */
package com.torsazo.health.connect.step

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resources.StepGoalResources
import app.ui.layout.CalendarBinding
import sport.ui.CalendarUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.torsazo.companion.base.m3.BaseActivity
import com.torsazo.companion.view.RoundProgressBar
import com.torsazo.health.companion.ui.DatePicker
import com.torsazo.health.companion.ui.StateListener
import com.torsazo.health.connect.step.view.StepDetailView
import com.torsazo.health.connect.step.view.WindowListener
import vf.DateFormatUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import stepdetail.DaySummary
import stepdetail.StepDetailViewModel
import stepdetail.VsResult
import com.google.android.material.color.MaterialColors
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Also serves as the shared value-change listener for the three pickers, so onValueChange must
 * tell them apart by dateType and not by the picker argument.
 */
class StepDetailActivity : BaseActivity(), DatePicker.OnValueChangedListener {
    /**
     * Inflated first in onCreate; every other method reads views through it, so none of them may
     * run before that.
     */
    private lateinit var binding: CalendarBinding
    /**
     * Points at whichever of the three pickers the current dateType made visible; it stays null
     * until the first switchDateType, and page swipes nudge it.
     */
    private var picker: DatePicker? = null
    private val viewModel by lazy { ViewModelProvider(this).get(StepDetailViewModel::class.java) }
    /**
     * -1 means no mode chosen yet; 1 is day, 2 is week, 3 is month. observeData calls handleIntent
     * only while this is still -1.
     */
    private var dateType = -1
    /**
     * dayIndex, weekIndex and monthIndex are positions in allDayTimestamps, mondaysList and
     * firstDaysOfMonthList. They stay -1 until the first data update, which sets them to the last
     * entry.
     */
    private var dayIndex = -1
    private var weekIndex = -1
    private var monthIndex = -1
    /**
     * Page holders keyed by pager position: instantiateItem adds them, destroyItem removes them,
     * and a mode switch clears them because the old adapter's pages are discarded.
     */
    private val pageHolders = SparseArray<RecyclerView.ViewHolder?>()

    /**
     * Handles the calendar screen's result. The returned "monthDate" is looked up for an exact
     * match among the day timestamps; without a match dayIndex keeps its old value. selectDate
     * then aligns the week and month indices to the same time.
     */
    private val calendarLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data
            if (data != null) {
                val timestamp = data.getLongExtra("monthDate", -1L)
                val dates = viewModel.allDayTimestamps
                for (i in dates.indices) {
                    if (dates[i] == timestamp) {
                        dayIndex = i
                        break
                    }
                }
                selectDate(timestamp)
                // switchDateType(1) itself sets the picker value and pager position and reloads,
                // so the early return avoids doing those steps twice.
                if (dateType != 1) {
                    switchDateType(1)
                    return@registerForActivityResult
                }
                picker?.value = dayIndex
                // Moving the pager only when needed, and after dayIndex is updated, means
                // onPageSelected sees no difference and does not nudge the picker again.
                if (dayIndex != binding.viewPager.currentItem) {
                    binding.viewPager.setCurrentItem(dayIndex, false)
                }
                refreshViewModel()
            }
        }

    /**
     * Accepts the comparison index chosen on the full-screen chart. It is stored and reloaded only
     * when it is non-negative and differs from the view model's current dayIndex.
     */
    private val fullScreenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data
            if (data != null) {
                val newIndex = data.getIntExtra("vs_index", -1)
                if (newIndex >= 0 && newIndex != viewModel.dayIndex) {
                    viewModel.dayIndex = newIndex
                    refreshViewModel()
                }
            }
        }

    /**
     * Runs once, from the first lastUpdateTime update, so the three lists already exist when the
     * timestamp is matched. A null intent means day mode at the current time. A missing type extra
     * gives -1, which is later turned into day mode.
     */
    private fun handleIntent(intent: Intent?) {
        dateType = intent?.getIntExtra("key_date_type", -1) ?: 1
        val initialTime = intent?.getLongExtra("key_index_time", -1L) ?: System.currentTimeMillis()
        // A missing "key_index_time" yields -1, which skips matching, so the indices keep the
        // newest-entry defaults set in observeData.
        if (initialTime > 0) {
            val dates = viewModel.allDayTimestamps
            for (i in dates.indices) {
                if (dates[i] == initialTime) {
                    dayIndex = i
                    break
                }
            }
            selectDate(initialTime)
        }
        // dateType is set back to -1 before switching because switchDateType does nothing when the
        // type is unchanged. Without this, a requested week mode (2) would never build its adapter
        // or picker.
        if (dateType == -1) switchDateType(1) else {
            val temp = dateType
            dateType = -1
            switchDateType(temp)
        }
    }

    /**
     * Labels for the hour-bucket comparison result, indexed by VsResult.index in day mode.
     */
    private val vsNames by lazy { this.resources.getStringArray(R.array.vs_name) }
    /**
     * Indexed by VsResult.index when writing the week-mode badge text.
     */
    private val monthLabels by lazy { this.resources.getStringArray(R.array.month_arr) }
    /**
     * Read once, on first use, through StepGoalProvider; later goal changes are not picked up
     * during this activity's life.
     */
    private val stepGoal: Int by lazy { StepGoalProvider() }

    /**
     * Returns the activity-side index for the active mode, or -1 when no mode is set. It serves as
     * both the page position and the picker value.
     */
    private fun getSelectedIndex(): Int {
        return when (dateType) {
            1 -> dayIndex
            2 -> weekIndex
            3 -> monthIndex
            else -> -1
        }
    }

    /**
     * Returns the view model's comparison index for the active mode, which the comparison dialog
     * and full-screen result set. It is passed to loadStepData as the second period.
     */
    private fun getSecondaryIndex(): Int {
        return when (dateType) {
            1 -> viewModel.dayIndex
            2 -> viewModel.weekIndex
            3 -> viewModel.monthIndex
            else -> -1
        }
    }

    /**
     * Builds one "start-end" label per week, with the end six days after the Monday. For example,
     * a week starting on 3 March gives "03/03-03/09" under the MM/dd skeleton; the locale may
     * reorder the fields.
     */
    private fun loadWeekLabels() {
        val list = ArrayList<String>()
        val weekStarts = viewModel.mondaysList
        val sb = StringBuilder()
        val calendar = Calendar.getInstance()
        val formatter = DateFormatUtils.getFormatForSkeleton("MM/dd")
        for (i in weekStarts.indices) {
            calendar.timeInMillis = weekStarts[i]
            sb.append(formatter.format(calendar.time)).append("-")
            calendar.add(Calendar.DAY_OF_YEAR, 6)
            sb.append(formatter.format(calendar.time))
            list.add(sb.toString())
            // The builder is reused across iterations, so it must be emptied after each label.
            sb.setLength(0)
        }
        // The picker range is 0 to size-1 and matches the pager's page count for week mode, so
        // picker values and page positions line up.
        binding.secondDatePicker.wrapSelectorWheel = false
        binding.secondDatePicker.setIndecseNumber(3)
        binding.secondDatePicker.minValue = 0
        binding.secondDatePicker.maxValue = list.size - 1
        binding.secondDatePicker.displayedValues = list.toTypedArray()
    }

    /**
     * Labels each month with its short name, except January, which shows the year number to mark
     * the year boundary. For example, Dec, Jan, Feb becomes Dec, the year, Feb.
     */
    private fun loadMonthLabels() {
        val list = ArrayList<String>()
        val months = viewModel.firstDaysOfMonthList
        val calendar = Calendar.getInstance()
        val formatter = DateFormatUtils.getFormatForSkeleton("MMM")
        for (i in months.indices) {
            calendar.timeInMillis = months[i]
            if (calendar.get(Calendar.MONTH) == 0) {
                list.add(calendar.get(Calendar.YEAR).toString())
                continue
            }
            list.add(formatter.format(calendar.time))
        }
        binding.datePicker.wrapSelectorWheel = false
        binding.datePicker.setIndecseNumber(7)
        binding.datePicker.minValue = 0
        binding.datePicker.maxValue = list.size - 1
        binding.datePicker.displayedValues = list.toTypedArray()
    }

    /**
     * Each day label is the day of the month plus a comma and the short weekday. The first entry
     * and each 1st of a month show the month abbreviation instead of the number, e.g. "Mar,Sat"
     * followed by "2,Sun".
     */
    private fun loadDayLabels() {
        val list = ArrayList<String>()
        val dates = viewModel.allDayTimestamps
        val sb = StringBuilder()
        val calendar = Calendar.getInstance()
        val formatter = DateFormatUtils.getFormatForSkeleton("MMM")
        val weekNames = DateFormatUtils.getMondayFirstShortWeekdays()
        for (i in dates.indices) {
            calendar.timeInMillis = dates[i]
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            if (day == 1 || i == 0) {
                sb.append(formatter.format(calendar.time))
            } else {
                sb.append(day)
            }
            // Monday-first weekday index, Sunday becomes 7
            var dow = calendar.get(Calendar.DAY_OF_WEEK) - 1
            if (dow == 0) dow = 7
            // weekNames starts at Monday, so dow-1 maps Monday to 0 and Sunday to 6. For example,
            // Calendar's Sunday value 1 becomes 0, then 7, then index 6.
            sb.append(",").append(weekNames[dow - 1])
            list.add(sb.toString())
            sb.setLength(0)
        }
        binding.showWeeksDatePicker.wrapSelectorWheel = false
        binding.showWeeksDatePicker.setIndecseNumber(7)
        binding.showWeeksDatePicker.minValue = 0
        binding.showWeeksDatePicker.maxValue = list.size - 1
        binding.showWeeksDatePicker.displayedValues = list.toTypedArray()
    }

    // Moves the week and month selections to the ones containing the given time.
    private fun selectDate(timestamp: Long) {
        // Each week covers start through start plus 7 days minus 1 ms, and the first matching week
        // wins. If no week contains the time, weekIndex keeps its previous value.
        val weeks = viewModel.mondaysList
        var i = 0
        while (i < weeks.size) {
            val start = weeks[i]
            val end = start + TimeUnit.DAYS.toMillis(7L) - 1
            if (start <= timestamp && timestamp <= end) {
                weekIndex = i
                break
            }
            i++
        }
        // Months are matched by comparing start-of-month values, scanning from the newest entry
        // backwards. If nothing matches, monthIndex keeps its value.
        val dates = viewModel.firstDaysOfMonthList
        val target = Calendar.getInstance()
        target.timeInMillis = timestamp
        val targetKey = CalendarUtils.startOfMonth(target.time).time

        val cal = Calendar.getInstance()
        for (i in dates.indices.reversed()) {
            cal.timeInMillis = dates[i]
            val key = CalendarUtils.startOfMonth(cal.time).time
            if (key == targetKey) {
                monthIndex = i
                break
            }
        }
    }

    /**
     * The single reload entry point. Its result is not returned here; it arrives through the
     * stepDataLiveData observer set in onCreate, which drops it if the mode has changed by then.
     */
    private fun refreshViewModel() {
        viewModel.loadStepData(dateType, getSelectedIndex(), getSecondaryIndex())
    }

    /**
     * First resets all three mode labels to the plain color with no background, then highlights
     * only the one for dateType. With -1, none is highlighted.
     */
    private fun applyTypeStyles() {
        val color = this.getColor(R.color.dateTxtColor)
        binding.textView.setTextColor(color)
        binding.secondTextView.setTextColor(color)
        binding.thirdTextView.setTextColor(color)
        binding.textView.background = null
        binding.secondTextView.background = null
        binding.thirdTextView.background = null
        when (dateType) {
            1 -> {
                binding.textView.setTextColor(Color.WHITE)
                binding.textView.setBackgroundResource(R.drawable.avd_sportNav)
            }
            2 -> {
                binding.secondTextView.setTextColor(Color.WHITE)
                binding.secondTextView.setBackgroundResource(R.drawable.avd_sportNav)
            }
            3 -> {
                binding.thirdTextView.setTextColor(Color.WHITE)
                binding.thirdTextView.setBackgroundResource(R.drawable.avd_sportNav)
            }
        }
    }

    /**
     * Ignores a repeat of the current type, so callers that must force a rebuild reset dateType
     * first. It shows exactly one picker, sets its value from the stored index and installs a
     * fresh adapter so the page count follows the new list. It then moves to the stored index and
     * reloads.
     */
    private fun switchDateType(newType: Int) {
        if (dateType == newType) return
        dateType = newType
        applyTypeStyles()
        binding.showWeeksDatePicker.visibility = View.GONE
        binding.secondDatePicker.visibility = View.GONE
        binding.datePicker.visibility = View.GONE
        when (newType) {
            1 -> {
                picker = binding.showWeeksDatePicker
                binding.showWeeksDatePicker.visibility = View.VISIBLE
                binding.showWeeksDatePicker.value = dayIndex
                // The old adapter's holders are discarded when the new adapter is installed, so
                // leaving them here would let an update bind to a page that is no longer shown.
                pageHolders.clear()
                binding.viewPager.adapter = StepPagerAdapter(this) { refreshViewModel() }
                binding.viewPager.setCurrentItem(dayIndex, false)
            }
            2 -> {
                picker = binding.secondDatePicker
                binding.secondDatePicker.visibility = View.VISIBLE
                binding.secondDatePicker.value = weekIndex
                pageHolders.clear()
                binding.viewPager.adapter = StepPagerAdapter(this) { refreshViewModel() }
                binding.viewPager.setCurrentItem(weekIndex, false)
            }
            3 -> {
                picker = binding.datePicker
                binding.datePicker.visibility = View.VISIBLE
                binding.datePicker.value = monthIndex
                pageHolders.clear()
                binding.viewPager.adapter = StepPagerAdapter(this) { refreshViewModel() }
                binding.viewPager.setCurrentItem(monthIndex, false)
            }
        }
        refreshViewModel()
    }

    /**
     * The same handler serves all three pickers. It stores the new value in the active mode's
     * index, moves the pager to that position and reloads.
     */
    override fun onValueChange(picker: DatePicker, oldVal: Int, newVal: Int) {
        when (dateType) {
            1 -> dayIndex = newVal
            2 -> weekIndex = newVal
            3 -> monthIndex = newVal
        }
        // This guard keeps the pager and picker from driving each other: onPageSelected finds the
        // index already equal to the position and makes no further picker change.
        if (newVal != binding.viewPager.currentItem) {
            binding.viewPager.setCurrentItem(newVal, false)
        }
        refreshViewModel()
        // In day mode, the week and month selections follow the picked day, so switching mode
        // afterwards opens the period that contains that day.
        if (dateType == 1) {
            val dates = viewModel.allDayTimestamps
            if (dates.isNotEmpty()) {
                selectDate(dates[dayIndex])
            }
        }
    }

    /**
     * Each lastUpdateTime update rebuilds all three label sets and makes the current adapter
     * recount its pages.
     */
    private fun observeData() {
        viewModel.lastUpdateTime.observe(this) {
            loadDayLabels()
            loadWeekLabels()
            loadMonthLabels()
            binding.viewPager.adapter?.notifyDataSetChanged()
            // Only unset (-1) indices take the default, so a user's selection survives later
            // updates. For example, 30 days gives dayIndex 29. An empty list leaves the index at
            // -1.
            if (dayIndex == -1) {
                dayIndex = viewModel.allDayTimestamps.size - 1
            }
            if (weekIndex == -1) {
                weekIndex = viewModel.mondaysList.size - 1
            }
            if (monthIndex == -1) {
                monthIndex = viewModel.firstDaysOfMonthList.size - 1
            }
            if (dateType == -1) {
                handleIntent(intent)
            }
        }
    }

    private fun initView() {
        binding.imageView.setOnClickListener { this.finish() }
        binding.secondImageView.setOnClickListener {
            // The current day's timestamp is sent as "date_mills" only when dayIndex is within the
            // list; the calendar's answer is handled by calendarLauncher.
            val intent = Intent(this@StepDetailActivity, HealthConnectDetailCalendarActivity::class.java)
            if (dayIndex >= 0 && dayIndex < viewModel.allDayTimestamps.size) {
                intent.putExtra("date_mills", viewModel.allDayTimestamps[dayIndex])
            }
            calendarLauncher.launch(intent)
        }
        binding.thirdTextView.setOnClickListener {
            // Each mode button first asks the view model to refresh stale data, then switches
            // mode; switching to the current mode changes nothing.
            viewModel.refreshIfStale()
            switchDateType(3)
        }
        binding.secondTextView.setOnClickListener {
            viewModel.refreshIfStale()
            switchDateType(2)
        }
        binding.textView.setOnClickListener {
            viewModel.refreshIfStale()
            switchDateType(1)
        }
        binding.showWeeksDatePicker.setOnValueChangedListener(this@StepDetailActivity)
        binding.secondDatePicker.setOnValueChangedListener(this@StepDetailActivity)
        binding.datePicker.setOnValueChangedListener(this@StepDetailActivity)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // A swipe nudges the picker one step in the swipe's direction. The stored index is not
            // written here; it changes only through onValueChange.
            override fun onPageSelected(position: Int) {
                val current = getSelectedIndex()
                // A current value below 0 means no mode is active yet, so swipes are ignored.
                if (current != position && current >= 0) {
                    picker?.changeValueByOne(position > current)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        refreshViewModel()
        // Keeps one page on each side alive, so pageHolders holds at most the selected page and
        // its two neighbours.
        binding.viewPager.offscreenPageLimit = 1
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshViewModel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        // The view model's client is set up before initView's first refreshViewModel asks for
        // data.
        viewModel.initClient(this@StepDetailActivity)
        viewModel.stepDataLiveData.observe(this) { update ->
            binding.swipeRefreshLayout.isRefreshing = false
            // Updates for another mode are dropped, for example a day load that finishes after the
            // user switched to week. Only the holder at the selected position is bound; if that
            // page is not instantiated, the update is lost.
            if (update.dateType == dateType) {
                val holder = pageHolders[getSelectedIndex()] as? StepDetailActivity.PageViewHolder
                holder?.bind(update.current, update.previous)
            }
        }
        initView()
        observeData()
        viewModel.refreshIfStale()
    }

    /**
     * Declared inner so that binding reads the activity's live dateType, viewModel and binding.
     * RecyclerView.ViewHolder only serves to carry the page view. The callback receives the chosen
     * comparison index.
     */
    inner class PageViewHolder(
        val view: View,
        val context: Context,
        private var callback: (Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Comparison option labels; item 0 counts as the default, for which the extra comparison
         * row stays hidden.
         */
        private var vsList: Array<String> = emptyArray()
        /**
         * All page views are looked up lazily on first access; the !! makes a missing id in the
         * layout throw at that moment.
         */
        private val progressBar by lazy { view.findViewById<RoundProgressBar>(R.id.progress)!! }
        private val percentText by lazy { view.findViewById<TextView>(R.id.content)!! }
        private val titleText by lazy { view.findViewById<TextView>(R.id.counter_title)!! }
        private val iconView by lazy { view.findViewById<ImageView>(R.id.counter_icon)!! }
        private val divider by lazy { view.findViewById<View>(R.id.counter_divide)!! }
        private val card by lazy { view.findViewById<MaterialCardView>(R.id.step_detail_card)!! }
        private val badgeText by lazy { view.findViewById<TextView>(R.id.step_detail_fc_tag)!! }
        private val stepView by lazy { view.findViewById<StepDetailView>(com.torsazo.health.connect.step.R.id.step_detail_view)!! }
        private val group by lazy { view.findViewById<Group>(R.id.drop_group)!! }
        private val valueText by lazy { view.findViewById<TextView>(R.id.step_total_value)!! }
        private val dateText by lazy { view.findViewById<TextView>(R.id.step_total_date)!! }
        private val button by lazy { view.findViewById<MaterialButton>(R.id.step_total_drop_down)!! }
        private val summaryText by lazy { view.findViewById<TextView>(R.id.substance)!! }
        private val hintText by lazy { view.findViewById<TextView>(R.id.exceed_kpi_value)!! }
        private val backgroundView by lazy { view.findViewById<View>(R.id.step_detail_fc_bg)!! }
        private val actionText by lazy { view.findViewById<TextView>(R.id.step_detail_fc_txt)!! }
        private val footerView by lazy { view.findViewById<View>(R.id.count_judge_ll)!! }
        private val headerView by lazy { view.findViewById<View>(R.id.value_ll)!! }
        private val valueLabel by lazy { view.findViewById<TextView>(R.id.value_view)!! }
        private val unitLabel by lazy { view.findViewById<TextView>(R.id.unit_view)!! }
        private val tagText by lazy { view.findViewById<TextView>(R.id.time_view)!! }

        /**
         * Hides the comparison row when the view model's label for this mode is item 0 or matches
         * no item, since the lookup falls back to 0. It also connects the chart's touch-state
         * callback to gesture interception and its tooltip callback to this page's header and
         * footer views.
         */
        fun bindVsList(vsStrList: Array<String>) {
            vsList = vsStrList
            val defaultDate = viewModel.getLabel(dateType)
            if (getSpinnerSelectedPosition(defaultDate, vsList) == 0) {
                group.visibility = View.GONE
            } else {
                group.visibility = View.VISIBLE
                valueText.text = vsList[0]
                dateText.text = viewModel.getLabel(dateType)
            }
            stepView.currentDateType = dateType
            stepView.stateListener = StateListener { bool ->
                binding.gestureLayout.setIntercept(bool)
            }
            stepView.windowListener = object : WindowListener {
                // Moves the tooltip to x and shows the time. A value of -1 or less hides its line;
                // otherwise the count is joined with the step unit string, e.g. 1234 gives "1234"
                // plus the unit.
                override fun showWindow(x: Float, y: Float, currentValue: Long, avgValue: Long, timeStr: String) {
                    headerView.x = x
                    val suffix = context.resources.getString(R.string.step_unit)
                    tagText.text = timeStr
                    valueLabel.visibility = View.GONE
                    unitLabel.visibility = View.GONE
                    if (currentValue > -1) {
                        valueLabel.visibility = View.VISIBLE
                        valueLabel.text = String.format("%s%s", currentValue.toString(), suffix)
                    }
                    if (avgValue > -1) {
                        unitLabel.visibility = View.VISIBLE
                        unitLabel.text = String.format("%s%s", avgValue.toString(), suffix)
                    }
                    footerView.visibility = View.VISIBLE
                }

                override fun hideWindow() {
                    footerView.visibility = View.GONE
                }
            }
        }

        /**
         * Called for each matching stepDataLiveData update. It first hides every optional view,
         * then shows only what the data and mode support, so earlier states do not linger between
         * updates.
         */
        fun bind(current: DaySummary?, previous: DaySummary?) {
            button.text = viewModel.getLabel(dateType)
            dateText.text = viewModel.getLabel(dateType)
            stepView.dayVsIndex = viewModel.dayIndex
            stepView.monthVsIndex = viewModel.monthIndex
            button.setOnClickListener { view ->
                showVsDialog(context, vsList, callback)
            }
            summaryText.text = current?.total?.toString() ?: "--"
            binding.gestureLayout.setDetailView(stepView)
            progressBar.visibility = View.GONE
            percentText.visibility = View.GONE
            titleText.visibility = View.GONE
            iconView.visibility = View.GONE
            divider.visibility = View.GONE
            card.visibility = View.GONE
            // The card's tag holds the highlight state as "true" or "false". It is set only once,
            // so a highlight the user turned on survives rebinds.
            if (card.getTag(R.id.step_detail_fc_view) == null) {
                card.setTag(R.id.step_detail_fc_view, "false")
            }
            // Percentage change against the previous period; the comparison card shows above 20%.
            var change = 0
            if (current != null && previous != null) {
                titleText.visibility = View.VISIBLE
                // For example, a current total of 6000 against a previous 4000 gives (1.5-1)*100 =
                // 50, so the card appears. 4999 against 4000 truncates to 24. A previous total of
                // 0 gives 0.
                change = if (previous.total > 0) {
                    ((current.total.toFloat() / previous.total - 1) * 100).toInt()
                } else 0
                if (change > 20) {
                    divider.visibility = View.VISIBLE
                    card.visibility = View.VISIBLE
                }
            }
            when (dateType) {
                1 -> {
                    hintText.text = getString(R.string.step_detail_status_result_arrow, stepGoal.toString())
                    current?.let { summary ->
                        val stepCount = summary.total
                        progressBar.visibility = View.VISIBLE
                        percentText.visibility = View.VISIBLE
                        // Percent of the daily goal, truncated: 7500 of 10000 gives 75, and 12000
                        // gives 120, so values above 100 pass through.
                        val progress = (stepCount.toFloat() / stepGoal * 100).toInt()
                        progressBar.setProgress(progress)
                        percentText.text = getString(R.string.step_detail_status_before_completion, progress.toString())
                    }
                    titleText.text = getString(R.string.step_detail_vs_yesterday, change.toString())
                    iconView.visibility = View.VISIBLE
                    iconView.setOnClickListener {
                        val intent = Intent(this@StepDetailActivity, StepFullScreenActivity::class.java)
                        // Sends both the shown day and the view model's comparison index; the
                        // returned "vs_index" is handled by fullScreenLauncher.
                        intent.putExtra("current_index", dayIndex)
                        intent.putExtra("vs_index", viewModel.dayIndex)
                        fullScreenLauncher.launch(intent)
                    }
                    if (change > 20) {
                        // A result index above -1 names the hour bucket through vsNames, -1 uses a
                        // generic label, and the sign of delta chooses the more or less wording.
                        val result = viewModel.compareHourBuckets(current, previous)
                        val dateLabel = if (result.index > -1) vsNames[result.index] else getString(R.string.step_detail_hourly_coordinate_vs_tag_activity)
                        badgeText.text = getString(R.string.step_detail_status_summary_only, dateLabel, getSuffix(result.delta), result.delta.toString())
                        bindClick(result.index)
                    }
                }
                2 -> {
                    // The number of entries in the current week's summary fills the hint; a
                    // missing summary counts as 0.
                    val weekLen = current?.entries?.size ?: 0
                    hintText.text = getString(R.string.health_connect_step_activemin_korea, weekLen.toString())
                    titleText.text = getString(R.string.step_detail_chain_float_display, change.toString())
                    if (change > 20) {
                        val hourlyResult = viewModel.compareHourlySteps(current, previous, true)
                        endPickerTextUpdate(hourlyResult)
                        bindClick(hourlyResult.index)
                    }
                }
                3 -> {
                    val monthLen = current?.entries?.size ?: 0
                    hintText.text = getString(R.string.step_detail_health_connect_breakfast_korea, monthLen.toString(), viewModel.daysInMonthValue.toString())
                    titleText.text = getString(R.string.step_detail_health_connect_breakdown, change.toString())
                    if (change > 20) {
                        val monthlyResult = viewModel.compareHourlySteps(current, previous, false)
                        // Joins the month picker's displayed label with the 1-based index. For
                        // example, "Mar" and index 4 give "Mar5". For a January page the label is
                        // the year number.
                        val dateLabel = if (monthlyResult.index > -1) {
                            val values = binding.datePicker.getDisplayedValues()
                            StringBuilder().append(values[binding.datePicker.getValue()]).append(monthlyResult.index + 1).toString()
                        } else {
                            getString(R.string.step_detail_health_connect_record_activity)
                        }
                        badgeText.text = getString(R.string.step_detail_status_summary_only, dateLabel, getSuffix(monthlyResult.delta), monthlyResult.delta.toString())
                        bindClick(monthlyResult.index)
                    }
                }
            }
            // The chart receives the same pair of summaries and the goal, so its drawing matches
            // the numbers written above.
            stepView.setData(dateType, current, previous, stepGoal)
        }

        /**
         * A delta of zero uses the "more" wording.
         */
        private fun getSuffix(delta: Int): String {
            return getString(if (delta >= 0) R.string.step_steps_more else R.string.step_steps_less)
        }

        /**
         * Writes the week-mode badge, naming the compared item through monthLabels, or a generic
         * label when the index is -1.
         */
        private fun endPickerTextUpdate(result: VsResult) {
            val label = if (result.index > -1) monthLabels[result.index] else getString(R.string.step_detail_health_connect_record_activity)
            badgeText.text = getString(R.string.step_detail_status_summary_only, label, getSuffix(result.delta), result.delta.toString())
        }

        // Toggles highlighting of the compared segment in the chart.
        private fun bindClick(index: Int) {
            // The listener is replaced on each bind, so it always tracks the latest index. Turning
            // the highlight off passes -1 to the chart; turning it on passes the index and
            // switches the card to accent colors.
            card.setOnClickListener { v: View ->
                val res = this@StepDetailActivity.resources
                if ("true" == v.getTag(R.id.step_detail_fc_view).toString()) {
                    v.setTag(R.id.step_detail_fc_view, "false")
                    backgroundView.setBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, Color.WHITE))
                    actionText.setTextColor(MaterialColors.getColor(context, android.R.attr.textColorPrimary, res.getColor(R.color.step_text_500)))
                    val arrow = res.getDrawable(R.drawable.icon_step_down)
                    // setCompoundDrawables uses the drawable's current bounds, so the bounds must
                    // be set or the arrow would not be sized.
                    arrow.setBounds(0, 0, arrow.minimumWidth, arrow.minimumHeight)
                    actionText.setCompoundDrawables(null, null, arrow, null)
                    badgeText.setTextColor(MaterialColors.getColor(context, android.R.attr.textColorPrimary, res.getColor(R.color.step_text_500)))
                    stepView.setTrackingData(-1)
                } else {
                    v.setTag(R.id.step_detail_fc_view, "true")
                    backgroundView.setBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorPrimary, res.getColor(R.color.step_theme_accent)))
                    actionText.setTextColor(res.getColor(R.color.color_white))
                    val arrow = res.getDrawable(R.drawable.icon_step_up)
                    arrow.setBounds(0, 0, arrow.minimumWidth, arrow.minimumHeight)
                    actionText.setCompoundDrawables(null, null, arrow, null)
                    badgeText.setTextColor(res.getColor(R.color.color_white))
                    stepView.setTrackingData(index)
                }
            }
        }

        /**
         * Preselects the item whose text equals the button's text, falling back to 0. On a pick it
         * stores the choice for this mode in the view model and copies the view model's indices to
         * the chart. It then calls callback, which reloads, and shows the comparison row for any
         * item other than 0.
         */
        private fun showVsDialog(context: Context, vsList: Array<String>, callback: (Int) -> Unit) {
            val builder = MaterialAlertDialogBuilder(context, R.style.step_MainDialogTheme)
            val selected = getSpinnerSelectedPosition(this.button.text.toString(), vsList)
            builder.setSingleChoiceItems(vsList, selected) { dialog, index ->
                dialog.dismiss()
                button.text = vsList[index]
                viewModel.setSelectedIndex(index, dateType)
                stepView.dayVsIndex = viewModel.dayIndex
                stepView.monthVsIndex = viewModel.monthIndex
                callback(index)
                if (index != 0) {
                    valueText.text = vsList[0]
                    dateText.text = vsList[index]
                    group.visibility = View.VISIBLE
                } else {
                    group.visibility = View.GONE
                }
            }.setCancelable(true).show()
        }

        /**
         * Linear search by exact text; a missing value returns 0, so an unknown label is treated
         * as the default item.
         */
        private fun getSpinnerSelectedPosition(value: String, items: Array<String>): Int {
            for (i in items.indices) {
                if (value == items[i]) return i
            }
            return 0
        }
    }

    /**
     * Page count follows dateType whenever it is read, and a new adapter is installed on each mode
     * switch. Pages are PageViewHolder objects, and isViewFromObject matches them by their view.
     */
    inner class StepPagerAdapter(
        private val context: Context,
        val callback: () -> Unit
    ) : PagerAdapter() {
        override fun getCount(): Int {
            return when (dateType) {
                1 -> viewModel.allDayTimestamps.size
                2 -> viewModel.mondaysList.size
                3 -> viewModel.firstDaysOfMonthList.size
                else -> 0
            }
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return item is PageViewHolder && view === item.view
        }

        /**
         * Inflates the page, wraps it in a holder whose callback ignores the chosen index and only
         * triggers the adapter callback, loads the comparison labels and records the holder by
         * position. Data are not bound here; only a later stepDataLiveData update for the selected
         * position fills a page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val ctx = container.context
            val itemView = LayoutInflater.from(ctx).inflate(R.layout.step_detail_info_layout, container, false)
            val holder = PageViewHolder(itemView, ctx) { day ->
                callback()
            }
            holder.bindVsList(viewModel.getLabels(dateType))
            container.addView(holder.view)
            pageHolders.put(position, holder)
            return holder
        }

        /**
         * Removes the page view and its holder entry so stale holders are not bound.
         */
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            val viewHolder = item as PageViewHolder
            container.removeView(viewHolder.view)
            pageHolders.remove(position)
        }
    }

    /**
     * A function object that returns StepGoalResources.goal(); stepGoal calls it once.
     */
    private object StepGoalProvider : () -> Int {
        override fun invoke(): Int = StepGoalResources.goal()
    }
}
