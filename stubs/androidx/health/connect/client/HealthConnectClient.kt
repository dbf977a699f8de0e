// Stand-in for the Health Connect client (androidx.health.connect:connect-client, not served by
// any registry; Health Connect itself is a host app on the phone). An in-memory record store: its
// step records and granted permissions are seeded from the system properties
// health.connect.steps (start/end=count entries, ISO instants, comma separated),
// health.connect.heartrate (instant=bpm entries, one sample each, comma separated),
// health.connect.sleep (id=start/end sessions, each followed by ;stage@start/end stages, stage names
// as in SleepSessionRecord, comma separated), health.connect.oxygen (instant=percent entries, comma
// separated), health.connect.exercise (id=start/end workouts, each followed by ;key=value parts:
// type (an ExerciseSessionRecord type number), distance (meters), calories (kilocalories) and
// route (lat/lon@instant locations separated by |), comma separated), health.connect.speed
// (instant=meters per second entries, one sample each, comma separated) and
// health.connect.granted (permission names, comma separated); queries aggregate what it holds.
package androidx.health.connect.client

import android.content.Context
import android.health.connect.HealthConnectManager
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseRoute
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ReadRecordResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Velocity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.ZoneId
import kotlin.reflect.KClass

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest): List<AggregationResultGroupedByPeriod>

    suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration>

    suspend fun <T : Any> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T>

    suspend fun <T : Any> readRecord(recordType: KClass<T>, recordId: String): ReadRecordResponse<T>

    suspend fun updateRecords(records: List<Any>)

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3
        const val ACTION_HEALTH_CONNECT_SETTINGS = HealthConnectManager.ACTION_HEALTH_HOME_SETTINGS

        /** Health Connect is part of the platform on the SDK this app runs on. */
        fun getSdkStatus(context: Context): Int = SDK_AVAILABLE

        fun getOrCreate(context: Context): HealthConnectClient = InMemoryHealthConnect
    }
}

internal object InMemoryHealthConnect : HealthConnectClient {
    // Read at each query, so that the records are the ones the setting gives now.
    val steps: List<StepsRecord> get() = System.getProperty("health.connect.steps").orEmpty()
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .map { entry ->
            val (range, count) = entry.split('=')
            val (start, end) = range.split('/')
            StepsRecord(count.trim().toLong(), Instant.parse(start.trim()), Instant.parse(end.trim()))
        }

    val heartRates: List<HeartRateRecord> get() = System.getProperty("health.connect.heartrate").orEmpty()
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .map { entry ->
            val (time, bpm) = entry.split('=')
            val at = Instant.parse(time.trim())
            HeartRateRecord(at, at, listOf(HeartRateRecord.Sample(at, bpm.trim().toLong())))
        }

    val sleepSessions: List<SleepSessionRecord> get() = System.getProperty("health.connect.sleep").orEmpty()
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .map { entry ->
            val parts = entry.split(';').map { it.trim() }
            val (id, range) = parts[0].split('=')
            val (start, end) = range.split('/').map { Instant.parse(it.trim()) }
            val stages = parts.drop(1).map { stage ->
                val (name, stageRange) = stage.split('@')
                val (from, to) = stageRange.split('/').map { Instant.parse(it.trim()) }
                SleepSessionRecord.Stage(from, to, SleepSessionRecord.STAGE_TYPE_STRING_TO_INT_MAP.getValue(name.trim()))
            }
            SleepSessionRecord(start, end, stages, Metadata(id.trim()))
        }

    val oxygen: List<OxygenSaturationRecord> get() = System.getProperty("health.connect.oxygen").orEmpty()
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .map { entry ->
            val (time, percent) = entry.split('=')
            OxygenSaturationRecord(Instant.parse(time.trim()), Percentage(percent.trim().toDouble()))
        }

    /** Workouts the app has updated, by id: they replace the seeded ones. */
    private val updatedExercises = java.util.concurrent.ConcurrentHashMap<String, ExerciseSessionRecord>()

    /** The workouts, each with its distance and calories as records of the same span. */
    val exercises: List<Triple<ExerciseSessionRecord, DistanceRecord?, TotalCaloriesBurnedRecord?>> get() =
        System.getProperty("health.connect.exercise").orEmpty()
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .map { entry ->
            val parts = entry.split(';').map { it.trim() }
            val (id, range) = parts[0].split('=')
            val (start, end) = range.split('/').map { Instant.parse(it.trim()) }
            val values = parts.drop(1).associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
            val route = values["route"]?.split('|')?.map { location ->
                val (at, time) = location.split('@')
                val (latitude, longitude) = at.split('/').map { it.trim().toDouble() }
                ExerciseRoute.Location(Instant.parse(time.trim()), latitude, longitude)
            }
            Triple(
                updatedExercises[id.trim()] ?: ExerciseSessionRecord(start, end, values["type"]?.toInt() ?: ExerciseSessionRecord.EXERCISE_TYPE_OTHER_WORKOUT,
                    route?.let { ExerciseRoute(it) }, Metadata(id.trim())),
                values["distance"]?.let { DistanceRecord(start, end, Length.meters(it.toDouble())) },
                values["calories"]?.let { TotalCaloriesBurnedRecord(start, end, Energy.kilocalories(it.toDouble())) },
            )
        }

    val speeds: List<SpeedRecord> get() = System.getProperty("health.connect.speed").orEmpty()
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .map { entry ->
            val (time, speed) = entry.split('=')
            val at = Instant.parse(time.trim())
            SpeedRecord(at, at, listOf(SpeedRecord.Sample(at, Velocity.metersPerSecond(speed.trim().toDouble()))))
        }

    val granted: MutableSet<String> = System.getProperty("health.connect.granted").orEmpty()
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }.toMutableSet()

    override val permissionController = PermissionController()

    // Queries answer off the main thread, as the host app does over IPC.
    override suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest) =
        withContext(Dispatchers.IO) { buildList {
            val zone = ZoneId.systemDefault()
            var start = request.timeRangeFilter.localStartTime
            val end = request.timeRangeFilter.localEndTime
            while (start < end) {
                val next = minOf(start.plus(request.timeRangeSlicer), end)
                add(AggregationResultGroupedByPeriod(sumSteps(request.metrics, start.atZone(zone).toInstant(), next.atZone(zone).toInstant()), start, next))
                start = next
            }
        } }

    override suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest) =
        withContext(Dispatchers.IO) { buildList {
            val zone = ZoneId.systemDefault()
            var start = request.timeRangeFilter.localStartTime.atZone(zone).toInstant()
            val end = request.timeRangeFilter.localEndTime.atZone(zone).toInstant()
            while (start < end) {
                val next = minOf(start.plus(request.timeRangeSlicer), end)
                add(AggregationResultGroupedByDuration(sumSteps(request.metrics, start, next), start, next))
                start = next
            }
        } }

    /** The records of the type that start in the range. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Any> readRecords(request: ReadRecordsRequest<T>) = withContext(Dispatchers.IO) {
        val zone = ZoneId.systemDefault()
        val from = request.timeRangeFilter.localStartTime.atZone(zone).toInstant()
        val to = request.timeRangeFilter.localEndTime.atZone(zone).toInstant()
        val records: List<Any> =
            when (request.recordType) {
                HeartRateRecord::class -> heartRates.filter { it.startTime >= from && it.startTime < to }
                SleepSessionRecord::class -> sleepSessions.filter { it.startTime >= from && it.startTime < to }
                OxygenSaturationRecord::class -> oxygen.filter { it.time >= from && it.time < to }
                ExerciseSessionRecord::class -> exercises.map { it.first }.filter { it.startTime >= from && it.startTime < to }
                DistanceRecord::class -> exercises.mapNotNull { it.second }.filter { it.startTime >= from && it.startTime < to }
                TotalCaloriesBurnedRecord::class -> exercises.mapNotNull { it.third }.filter { it.startTime >= from && it.startTime < to }
                SpeedRecord::class -> speeds.filter { it.startTime >= from && it.startTime < to }
                else -> emptyList()
            }
        ReadRecordsResponse(records as List<T>)
    }

    /** The record of the type with the id; as the host does, an unknown id fails. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Any> readRecord(recordType: KClass<T>, recordId: String) = withContext(Dispatchers.IO) {
        val record: Any = (when (recordType) {
            SleepSessionRecord::class -> sleepSessions.firstOrNull { it.metadata.id == recordId }
            ExerciseSessionRecord::class -> exercises.map { it.first }.firstOrNull { it.metadata.id == recordId }
            else -> null
        })
            ?: throw IllegalArgumentException("No record with id $recordId")
        ReadRecordResponse(record as T)
    }

    /** Replaces the workouts with the same ids (the only records the app updates). */
    override suspend fun updateRecords(records: List<Any>) = withContext(Dispatchers.IO) {
        for (record in records) {
            require(record is ExerciseSessionRecord) { "Cannot update a ${record::class.simpleName}" }
            updatedExercises[record.metadata.id] = record
        }
    }

    /** Steps in [from, to) when asked for: each record counts in proportion to the part of it inside the range. */
    private fun sumSteps(metrics: Set<AggregateMetric<*>>, from: Instant, to: Instant): AggregationResult {
        if (StepsRecord.COUNT_TOTAL !in metrics) return AggregationResult(emptyMap())
        var total = 0.0
        var any = false
        for (record in steps) {
            val overlapStart = maxOf(record.startTime, from)
            val overlapEnd = minOf(record.endTime, to)
            if (overlapStart >= overlapEnd) continue
            any = true
            val whole = record.endTime.toEpochMilli() - record.startTime.toEpochMilli()
            val part = overlapEnd.toEpochMilli() - overlapStart.toEpochMilli()
            total += record.count.toDouble() * part / whole
        }
        return AggregationResult(if (any) mapOf(StepsRecord.COUNT_TOTAL to Math.round(total)) else emptyMap())
    }
}
