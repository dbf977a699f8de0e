package com.torsazo.health.connect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import stepdetail.DaySummary
import stepdetail.StepEntry

class HealthConnectManager(private val context: Context, private val scope: CoroutineScope) {
    companion object {
        val requiredPermissions = setOf(
            HealthPermission.getReadPermission(StepsRecord::class),
        )
    }

    // Created on first use.
    private val client by lazy {
        HealthConnectClient.getOrCreate(context)
    }
    /**
     * The channel is conflated, so a slow collector sees only the newest status and earlier ones
     * are dropped.
     */
    private val availabilityEvents = Channel<Int>(Channel.CONFLATED)
    val availability: Flow<Int> = availabilityEvents.receiveAsFlow()
    /**
     * Determine whether the operability status of the health connection.
     */
    fun checkAvailability() {
        when (HealthConnectClient.getSdkStatus(context)) {
            HealthConnectClient.SDK_AVAILABLE -> {
                scope.launch {
                    availabilityEvents.send(HealthConnectClient.SDK_AVAILABLE)
                }
            }
            HealthConnectClient.SDK_UNAVAILABLE -> {
                scope.launch {
                    availabilityEvents.send(HealthConnectClient.SDK_UNAVAILABLE)
                }
            }
            else -> {
                scope.launch {
                    availabilityEvents.send(HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED)
                }
            }
        }
    }

    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        return try {
            // Any failure is reported as not granted. An empty set always passes, because
            // containsAll of an empty set is true.
            client.permissionController.getGrantedPermissions().containsAll(permissions)
        } catch (e: Exception) {
            false
        }
    }

    /**
     *Query the day the steps existed within the specified time window.
     */
    suspend fun hasStepsIntoMonths(startTime: LocalDateTime, endTime: LocalDateTime):MutableList<Int> {
        val activeDays = mutableListOf<Int>()
        try {
            //Query the daily step totals.
           val dailyAggregate = client.aggregateGroupByPeriod(
               AggregateGroupByPeriodRequest(
                   setOf(StepsRecord.COUNT_TOTAL),
                   TimeRangeFilter.between(startTime, endTime),
                   Period.ofDays(1)
               )
           )
            dailyAggregate.forEach { step ->
                val steps = step.result.get(StepsRecord.COUNT_TOTAL) ?: 0L
                // Days with a null or zero total are left out.
                if (steps > 0) {
                    // Attaching an offset does not change the local date, so the day comes from
                    // the bucket's local start. Only the day of month is kept, so days from
                    // different months give equal numbers.
                    val dayOfMonth = step.startTime.atOffset(OffsetDateTime.now().offset).dayOfMonth
                    activeDays.add(dayOfMonth)
                    Log.d(
                        "HealthConnectManager",
                        "hasStepsIntoMonths,startTime = $startTime"
                    )
                }
            }
        }catch (e:Exception) {
            Log.d("HealthConnectManager", "hasStepsIntoMonths Exception")
        }
        return activeDays
    }
    /**
     * Open the application install page, if the user does not install the Health Connect.
     */
    fun openHealthConnectInstall() {
        val url = "market://details"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.vending")
            data = Uri.parse(url).buildUpon()
                .appendQueryParameter("id", "com.google.android.apps.healthdata")
                .appendQueryParameter("url", "healthconnect://onboarding").build()
            putExtra("overlay", true)
            putExtra("callerId", context.packageName)
            // NEW_TASK is required when starting an activity from a context that is not an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Health Connect application permission request.
     */
    fun launchPermissionRequest(activity: Activity) {
        val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val sdkStatus = HealthConnectClient.getSdkStatus(context)
        // When the SDK is not available, nothing is launched and the caller gets no signal.
        if (sdkStatus == HealthConnectClient.SDK_AVAILABLE) {
            context.startActivity(intent)
        }
    }

    /**
     * Query the values of yesterday's and today's steps for home page display.
     */
    suspend fun queryStepsForHomeCard(): List<Long> {
        val now = Calendar.getInstance()
        // Calendar uses the default time zone, so this is local midnight of the current day.
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)
        val startMills = now.timeInMillis
        //First, get the time data of the start and end timestamps from today's date.
        val startTimeMills = startMills - TimeUnit.DAYS.toMillis(1)
        val endTimeMills = startMills + TimeUnit.DAYS.toMillis(1)
        //Second, obtain the local time zone offset.
        val offset = OffsetDateTime.now().offset
        //Third, get the local time through the start and end timestamps combined with the time zone.
        val startTime = LocalDateTime.ofEpochSecond(startTimeMills / 1000, 0, offset)
        // Subtracting one second keeps the end inside today, so the window runs from yesterday
        // 00:00:00 to today 23:59:59 and yields at most two daily buckets.
        val endTime = LocalDateTime.ofEpochSecond(endTimeMills/ 1000 - 1, 0, offset)
        //Fourthly, according to the time range, query the step records in Healthconnect.
        val dailyAggregate = client.aggregateGroupByPeriod(
            AggregateGroupByPeriodRequest(
                setOf(StepsRecord.COUNT_TOTAL),
                TimeRangeFilter.between(startTime, endTime),
                Period.ofDays(1)
            )
        )

        //Fifth, step data for yesterday and today are summarized and output respectively.
        val stepCounts = mutableListOf<Long>(-1L, -1L)
        // Index 0 holds yesterday and index 1 holds today. A value stays -1 when no bucket matched
        // that day or its total was null.
        dailyAggregate.forEach { step ->
            if (startTime.isSameDay(step.startTime)) {
                stepCounts[0] = step.result.get(StepsRecord.COUNT_TOTAL) ?: -1
            } else if (endTime.isSameDay(step.startTime)) {
                stepCounts[1] = step.result.get(StepsRecord.COUNT_TOTAL) ?: -1
            }
        }
        return stepCounts
    }
    /**
     * Query the hourly step totals within the specified time window.
     */
    suspend fun queryStepsIntoHours(day: Long, startTime: LocalDateTime, endTime: LocalDateTime): DaySummary {
        val hourlyAggregate = mutableListOf<StepEntry>()
        var total = 0L
        var max = 0L
        try {
            //Query the value of a number of step records.
            val steps = client.aggregateGroupByDuration(
                AggregateGroupByDurationRequest(
                    setOf(StepsRecord.COUNT_TOTAL),
                    TimeRangeFilter.between(startTime, endTime),
                    Duration.ofHours(1)
                )
            )
            steps.forEach { step ->
                val count = step.result[StepsRecord.COUNT_TOTAL] ?: 0L
                // Duration buckets start at an Instant, so the hour is read in the device's
                // time zone at that instant.
                val hour = step.startTime.atZone(ZoneId.systemDefault()).hour
                total += count
                hourlyAggregate.add(StepEntry(hour, count))
                // max starts at 0, so an empty result or all-zero buckets give a max of 0.
                if (max < count) max = count
                Log.d(
                    "HealthConnectManager",
                    "queryStepsIntoHours step = $count,startTime = $startTime"
                )
            }
        } catch (e:Exception) {
            Log.d("HealthConnectManager", "queryStepsIntoHours Exception")
        }
        // If the query throws, the summary holds whatever buckets were added before the failure,
        // and total and max match those buckets.
        return DaySummary(day, hourlyAggregate, total, max)
    }

    /**
     * Through the time window, based on the summary of the number of steps per day, the data from the start time to the end time.
     */
    suspend fun queryStepsIntoMonthsOrWeek(day: Long, startTime: LocalDateTime, endTime: LocalDateTime, isWeek: Boolean): DaySummary {
        val dailyAggregate = mutableListOf<StepEntry>()
        var total = 0L
        var max = 0L
        try {
            //Query the value of a number of step records.
            val steps = client.aggregateGroupByPeriod(
                AggregateGroupByPeriodRequest(
                    setOf(StepsRecord.COUNT_TOTAL),
                    TimeRangeFilter.between(startTime, endTime),
                    Period.ofDays(1)
                )
            )
            steps.forEach { step ->
                val count = step.result[StepsRecord.COUNT_TOTAL] ?: 0L
                val intoIndex = if (isWeek) {
                    step.startTime.atOffset(OffsetDateTime.now().offset).dayOfWeek.value
                } else {
                    step.startTime.atOffset(OffsetDateTime.now().offset).dayOfMonth
                } - 1
                total += count
                dailyAggregate.add(StepEntry(intoIndex, count))
                if(max < count) max = count
                Log.d(
                    "HealthConnectManager",
                    "queryStepsIntoMonthsOrWeek step = $count,index = $intoIndex"
                )
            }
        } catch (e:Exception) {
            Log.d("HealthConnectManager", "queryStepsIntoMonthsOrWeek Exception")
        }
        return DaySummary(day, dailyAggregate, total, max)
    }

    /**
     * Create the contract for the Health Connect application permission request.
     */
    fun getPermissionContract(): ActivityResultContract<Set<String>, Set<String>> =
        PermissionController.createRequestPermissionResultContract()

    /**
     * Revoke all Health Connect permissions granted to the application.
     */
    suspend fun revokeAllPermissions() {
        try{
            client.permissionController.revokeAllPermissions()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    private fun LocalDateTime.isSameDay(targetDate: LocalDateTime): Boolean {
        // Only the date fields are compared, and the time of day is ignored.
        return year == targetDate.year && monthValue == targetDate.monthValue && dayOfMonth == targetDate.dayOfMonth
    }
}
