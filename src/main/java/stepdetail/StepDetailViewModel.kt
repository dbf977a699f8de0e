package stepdetail

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torsazo.health.connect.HealthConnectManager
import res.StringArrays
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import sport.ui.CalendarUtils

/**
 * Manages data for the step detail screen (DAY / WEEK / MONTH).
 */
class StepDetailViewModel(application: Application)
    : AndroidViewModel(application) {

    private val tag = "StepDetailViewModel"
    private var connectClient: HealthConnectManager? = null

    // Time of the last rebuild of the timestamp lists; they are rebuilt once the day changes
    val lastUpdateTime = MutableLiveData<Long>()

    // ************************************************************
    // Timestamp lists (start of each day / each Monday / each first day of month)
    // ************************************************************

    private val allDays = mutableListOf<Long>()
    private val mondays = mutableListOf<Long>()
    private val firstDaysOfMonth = mutableListOf<Long>()
    private var daysInMonth=0

    // Labels
    private val dayLabels   by lazy{application.resources.getStringArray(StringArrays.dayLabels)}
    private val weekLabels  by lazy{application.resources.getStringArray(StringArrays.weekLabels)}
    private val monthLabels by lazy{application.resources.getStringArray(StringArrays.monthLabels)}


    // ************************************************************
    // Selected label index per tab
    // ************************************************************

    var dayIndex:Int = 1
    var weekIndex:Int = 1
        private set
    var monthIndex:Int = 1
        private set

    val stepDataLiveData = MutableLiveData<StepUpdate>()

    // ************************************************************
    // Internal: Judging whether two timestamps are on the same day
    // ************************************************************

    private fun isSameDay(t1: Long, t2: Long): Boolean {
        val c1 = Calendar.getInstance().apply { timeInMillis = t1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = t2 }
        // DAY_OF_YEAR repeats every year, so the year is compared too. Both calendars use the
        // default time zone.
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
    }

    private fun plusDays(ts: Long, days: Int): Long =
        Calendar.getInstance().apply { timeInMillis = ts; add(Calendar.DATE, days) }.timeInMillis

    private fun localAt(epochSecond: Long): LocalDateTime =
        LocalDateTime.ofEpochSecond(
            epochSecond, 0, ZoneId.systemDefault().rules.getOffset(Instant.ofEpochSecond(epochSecond))
        )


    // ************************************************************
    // Internal: Create 3 timestamp lists (day/week/month).
    // ************************************************************

    private fun buildDayLists() {
        // First clear the previous list
        allDays.clear()
        mondays.clear()
        firstDaysOfMonth.clear()

        val todayCal = Calendar.getInstance()
        val cur = CalendarUtils.getStartCalendar()

        // Today's midnight lies before the current time, so today is always the last entry. The
        // first midnight after now ends the loop.
        while (cur.before(todayCal)) {
            // The start calendar may carry a time of day, so it is reset to midnight. Later days
            // stay at midnight because only the date is advanced.
            cur.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            allDays.add(cur.timeInMillis)

            // Only dates from the start calendar on are scanned, so a leading partial week or
            // month without its Monday or 1st gets no entry.
            if (cur.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                mondays.add(cur.timeInMillis)
            }
            if (cur.get(Calendar.DAY_OF_MONTH) == 1) {
                firstDaysOfMonth.add(cur.timeInMillis)
            }

            cur.add(Calendar.DATE, 1)
        }
    }

    // ************************************************************
    // Record the selected label index (2 = week, 3 = month, otherwise day)
    // ************************************************************


    fun setSelectedIndex(index: Int, tab: Int) {
        when (tab) {
            2    -> weekIndex  = index
            3    -> monthIndex = index
            else -> dayIndex   = index   // Default is DAY
        }
    }


    // ************************************************************
    // Rebuild the timestamp lists when the day has changed
    // ************************************************************

    fun refreshIfStale() {
        // With no previous rebuild the value is 0, so the first call always builds the lists.
        // Setting value requires the main thread.
        val last = lastUpdateTime.value ?: 0L
        val now  = Calendar.getInstance().timeInMillis

        if (!isSameDay(last, now)) {
            buildDayLists()
            lastUpdateTime.value = System.currentTimeMillis()
        }
    }

    // ************************************************************
    // Accessors for allDays/mondays/firstDaysOfMonth
    // ************************************************************

    /** All Days Time Stamp List */
    val allDayTimestamps: List<Long> get() = allDays

    /** Monday Time Stamp List */
    val mondaysList: List<Long> get() = mondays

    /** List of the first day of each month */
    val firstDaysOfMonthList: List<Long> get() = firstDaysOfMonth

    /** Days count of the last queried month */
    val daysInMonthValue: Int get() = daysInMonth

    // ************************************************************
    // DAY view: compares the time bands of two days
    // ************************************************************

    /**
     * Finds the time band (0: 5-11h, 1: 11-14h, 2: 14-17h, 3: 17-24h, 4: 0-5h) with the
     * highest growth. If no band grew by more than 40%, the change of the totals is
     * returned with index -1.
     */
    fun compareHourBuckets(
        today: DaySummary?, previous: DaySummary?
    ): VsResult {
        if (today == null || previous == null) return VsResult(-1, 0)

        // Difference of the totals
        val avg = today.total.toFloat() - previous.total

        // Steps per time band (only the first entry of each band is kept)
        val hourBuckets = hashMapOf<Int, Long>()

        today.entries.forEach {
            // The result depends on the order of today.entries, because a band that is filled once
            // is never overwritten.
            if (it.index in 5 until 11)  hourBuckets[0] ?: it.steps.also { v -> hourBuckets[0] = v }
            if (it.index in 11 until 14) hourBuckets[1] ?: it.steps.also { v -> hourBuckets[1] = v }
            if (it.index in 14 until 17) hourBuckets[2] ?: it.steps.also { v -> hourBuckets[2] = v }
            if (it.index in 17 until 24) hourBuckets[3] ?: it.steps.also { v -> hourBuckets[3] = v }
            if (it.index in 0 until 5)   hourBuckets[4] ?: it.steps.also { v -> hourBuckets[4] = v }
        }

        val yestBuckets = hashMapOf<Int, Long>()

        previous.entries.forEach {
            if (it.index in 5 until 11)  yestBuckets[0] ?: it.steps.also { v -> yestBuckets[0] = v }
            if (it.index in 11 until 14) yestBuckets[1] ?: it.steps.also { v -> yestBuckets[1] = v }
            if (it.index in 14 until 17) yestBuckets[2] ?: it.steps.also { v -> yestBuckets[2] = v }
            if (it.index in 17 until 24) yestBuckets[3] ?: it.steps.also { v -> yestBuckets[3] = v }
            if (it.index in 0 until 5)   yestBuckets[4] ?: it.steps.also { v -> yestBuckets[4] = v }
        }

        // Find a time band with a lot of growth
        var maxRateIndex = -1
        var maxRateValue = 0

        for (index in 0..4) {
            val today = hourBuckets[index] ?: 0L
            val last = yestBuckets[index] ?: 0L
            if (last > 0 && avg > 0) {
                // The band's change is divided by the change of the day totals, not by the band's
                // previous value. Example: a band at 3000 vs 1000 steps, with totals of 9000 vs
                // 5000, gives (2000 / 4000) * 100 = 50.
                val rate = (((today - last) / avg) * 100).toInt()
                if (rate > maxRateValue) {
                    maxRateValue = rate
                    maxRateIndex = index
                }
            }
        }

        // If the increase is low (=no time band is identified)
        if (maxRateValue <= 40) {
            val yesterTotal = previous.total
            // Example: 6000 steps against 5000 gives (1.2 - 1) * 100 = 20.
            val rate = (((today.total.toFloat() / yesterTotal) - 1) * 100).toInt()
            return VsResult(-1, rate)
        }

        return VsResult(maxRateIndex, maxRateValue)
    }

    // ************************************************************
    // WEEK / MONTH view: compares the days of two periods
    // ************************************************************

    fun compareHourlySteps(
        today: DaySummary?,
        yesterday: DaySummary?,
        isWeek: Boolean          // true=Weekly (7 days) / false=Month (days of the last queried month)
    ): VsResult {

        if (today == null || yesterday == null) {
            return VsResult(-1, 0)
        }

        val todayTotal     = today.total.toFloat()
        val yesterdayTotal = yesterday.total.toFloat()
        val todayAmpl      = todayTotal - yesterdayTotal
        // associate keeps the last item for a repeated index, while compareHourBuckets keeps the
        // first item per band.
        val todaySteps     = today.entries.associate     { Pair(it.index, it.steps) }
        val yesterdaySteps = yesterday.entries.associate { Pair(it.index, it.steps) }

        var compareRate   = 0
        var compareTime   = -1

        if (isWeek) {
            for (i in 0..6) {
                val ts = todaySteps[i]     ?: 0L
                val ys = yesterdaySteps[i] ?: 0L
                if (ys > 0 && todayAmpl > 0) {
                    // As in compareHourBuckets, each day's change is divided by the change of the
                    // period totals. Only positive rates can replace the starting value of 0.
                    val cr = ((((ts - ys) / todayAmpl) * 100).toInt())
                    if (cr > compareRate) { compareTime = i; compareRate = cr }
                }
            }
        } else {
            // daysInMonth is written by loadStepData for the month view. Before any month load it
            // is 0, so no day is compared and the totals are used.
            for (i in 0 until daysInMonth) {
                val ts = todaySteps[i]     ?: 0L
                val ys = yesterdaySteps[i] ?: 0L
                if (ys > 0 && todayAmpl > 0) {
                    val cr = ((((ts - ys) / todayAmpl) * 100).toInt())
                    if (cr > compareRate) { compareTime = i; compareRate = cr }
                }
            }
        }

        // The threshold is strict, so a rate of exactly 40 falls back to the totals.
        return if (compareRate > 40) {
            VsResult(compareTime, compareRate)
        } else {
            // If no single day grew by more than 40%, the total step count is compared.
            val rate = (((todayTotal / yesterdayTotal) - 1) * 100).toInt()
            VsResult(-1, rate)
        }
    }


    // ************************************************************
    // Load data (1 = day / 2 = week / 3 = month)
    //
    // param type     1 / 2 / 3
    // param index    index into the timestamp list of the selected tab
    // param listSize comparison period; <= 0 loads no comparison data.
    //                Day view: 1 = previous day, 2 = one week before, 3 = one month before.
    //                Week / month view: any value > 0 loads the previous week / month.
    // ************************************************************

    fun loadStepData(type: Int, index: Int, listSize: Int) {
        // A negative index loads nothing and posts no update.
        if (index < 0) return

        viewModelScope.launch {
            val today      = Calendar.getInstance()
            var todayTs    = today.timeInMillis
            // A type outside 1 to 3 keeps these defaults: one day starting now.
            var todayTsEnd = todayTs + TimeUnit.DAYS.toMillis(1)
            var lastTs     = 0L
            var lastTsEnd  = 0L
            // Set when the previous month has no such day; then no comparison data is loaded
            var lastTimeZone = false

            when (type) {
                // ────────────────────────────────────────
                // DAY View
                // ────────────────────────────────────────
                1 -> {
                    // An index past the end selects the newest day.
                    todayTs    = allDays[if (index >= allDays.size) allDays.size - 1 else index]
                    today.timeInMillis = todayTs
                    todayTsEnd = plusDays(todayTs, 1)

                    if (listSize > 0) {
                        when (listSize) {
                            1 -> {
                                // Previous day
                                today.add(Calendar.DAY_OF_MONTH, -1)
                                lastTs = today.timeInMillis
                            }
                            2 -> {
                                // Same day one week before
                                today.add(Calendar.DAY_OF_MONTH, -7)
                                lastTs = today.timeInMillis
                            }
                            3 -> {
                                // Same day one month before
                                val curDay = today.get(Calendar.DAY_OF_MONTH)
                                today.add(Calendar.MONTH, -1)
                                // Calendar.add clamps the day to the shorter month, so 31 March
                                // becomes 29 or 28 February. This check drops the comparison
                                // instead of using a different day.
                                if (curDay > today.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                    lastTimeZone = true
                                } else {
                                    lastTs = today.timeInMillis
                                }
                            }
                        }
                        // lastTs stays 0 when the month day was dropped or listSize is above 3,
                        // and lastTsEnd then stays 0 too.
                        if (lastTs > 0L) {
                            lastTsEnd = plusDays(lastTs, 1)
                        }
                    }
                }

                // ────────────────────────────────────────
                // WEEK VIEW
                // ────────────────────────────────────────
                2 -> {
                    todayTs    = mondays[if (index >= mondays.size) mondays.size - 1 else index]
                    today.timeInMillis = todayTs
                    todayTsEnd = plusDays(todayTs, 7)

                    if (listSize > 0) {
                        // Previous week
                        today.add(Calendar.DAY_OF_MONTH, -7)
                        lastTs    = today.timeInMillis
                        lastTsEnd = plusDays(lastTs, 7)
                    }
                }

                // ────────────────────────────────────────
                // MONTH VIEW
                // ────────────────────────────────────────
                3 -> {
                    todayTs    = firstDaysOfMonth[
                        if (index >= firstDaysOfMonth.size) firstDaysOfMonth.size - 1 else index
                    ]

                    today.timeInMillis = todayTs
                    // todayTs is midnight of the first day, so moving to the last day and adding
                    // one day gives midnight of the next month as the exclusive end.
                    today.set(Calendar.DAY_OF_MONTH, today.getActualMaximum(Calendar.DAY_OF_MONTH))
                    todayTsEnd = today.timeInMillis + TimeUnit.DAYS.toMillis(1)

                    // Remember the number of days of this month for compareHourlySteps
                    daysInMonth = today.getActualMaximum(Calendar.DAY_OF_MONTH)

                    if (listSize > 0) {
                        // Whole previous month
                        today.add(Calendar.MONTH, -1)
                        // Going back one month from the last day may clamp the day, for example 31
                        // March to 29 February, so the day is reset to the first before the start
                        // is taken.
                        today.set(Calendar.DAY_OF_MONTH, today.getActualMinimum(Calendar.DAY_OF_MONTH))

                        lastTs    = today.timeInMillis
                        today.set(Calendar.DAY_OF_MONTH, today.getActualMaximum(Calendar.DAY_OF_MONTH))
                        lastTsEnd = today.timeInMillis + TimeUnit.DAYS.toMillis(1)
                    }
                }
            }

            val start  = localAt(todayTs    / 1000)
            // The end is the last whole second before the exclusive end, so a day starting at
            // midnight ends at 23:59:59. Each bound uses the UTC offset in effect at its own
            // time.
            val end    = localAt(todayTsEnd / 1000 - 1)

            val todayStats = if (type != 1) {
                // initClient must run before this. With no client the !! throws inside the
                // coroutine and no update is posted.
                connectClient?.queryStepsIntoMonthsOrWeek(todayTs, start, end, type == 2)!!
            } else {
                connectClient?.queryStepsIntoHours(todayTs, start, end)!!
            }

            val lastStats = if (listSize <= 0 || lastTimeZone) {
                null
            } else {
                val dayLastStart = localAt(lastTs    / 1000)
                val dayLastEnd   = localAt(lastTsEnd / 1000 - 1)
                if (type != 1) {
                    connectClient?.queryStepsIntoMonthsOrWeek(lastTs, dayLastStart, dayLastEnd, type == 2)!!
                } else {
                    connectClient?.queryStepsIntoHours(lastTs, dayLastStart, dayLastEnd)!!
                }
            }

            // viewModelScope runs on the main thread, so value can be set directly.
            stepDataLiveData.value = StepUpdate(type, todayStats, lastStats)
        }
    }

    fun initClient(context: Context) {
        connectClient = HealthConnectManager(context, viewModelScope)
    }
    override fun onCleared() {
        super.onCleared()
    }

    fun getLabels(componentType: Int): Array<String> {
        return when(componentType){

            2 -> weekLabels
            3 -> monthLabels
            else -> dayLabels
        }
    }

    /**
     * Returns the selected label of the given tab (2 = week, 3 = month, otherwise day).
     */
    fun getLabel(componentType: Int): String {
        return when(componentType){

            // The stored index must lie within the label array of the tab, or this throws.
            2 -> weekLabels[weekIndex]
            3 -> monthLabels[monthIndex]
            else -> dayLabels[dayIndex]
        }
    }

}
