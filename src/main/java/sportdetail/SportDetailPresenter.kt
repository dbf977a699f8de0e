/*
 * Reads one exercise session from Health Connect on an io thread and turns it into a summary plus
 * heart-rate, speed and route samples, all held in one private Workout. A BehaviorSubject of
 * reload signals drives a switchMapSingle load. Every public stream shares that load and replays
 * its latest result, so all charts see the same read. A failed read becomes a Workout marked not
 * found, which only refreshEvents reports; the other streams skip it. endSport shortens a running
 * session to now and then pushes a reload signal, so each stream emits again.
 */
package sportdetail

import android.util.Log
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.fitness.core.data.pojo.SportDataType
import com.torsazo.health.common.data.pojo.SportType
import com.torsazo.health.common.data.pojo.UserProfile
import com.torsazo.health.companion.sport.utils.SportPropertyUtils
import heartrate.HeartRatePoint
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.runBlocking
import metrics.SummaryMetrics
import mvp.BasePresenter
import mvp.LoadState
import sportdata.SpeedPoint
import sportdata.SportSummary
import sportdata.TrackPoint
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

/**
 * Loads one workout from Health Connect: the exercise session with the id, and the heart rate,
 * speed, distance and calories recorded during it. Each stream gives the workout's part once it
 * is loaded, and again after the workout is ended here. Health Connect's stand-in keeps no laps or
 * training sets, so the swim laps and training points are empty.
 */
class SportDetailPresenter(private val sportId: String?) : BasePresenter() {

    var imperial = false
    var userProfile: UserProfile? = null

    /**
     * Shared by load and endSport; its calls are suspend calls, run here inside runBlocking on an
     * io thread.
     */
    private val client = HealthConnectClient.getOrCreate(CommonUtils.getAppContext())
    /**
     * Starts out holding Unit, so the first subscriber to workouts triggers a load with no
     * explicit call; each later onNext asks for a fresh read.
     */
    private val reloads = BehaviorSubject.createDefault(Unit)
    /**
     * switchMapSingle drops a load still running when a new signal comes, so the newest read wins.
     * replay(1).refCount lets every stream share one load and gives late subscribers the last
     * result. Once all unsubscribe, a new subscriber resubscribes to reloads, whose held value
     * starts a new read.
     */
    private val workouts: Observable<Workout> =
        reloads.switchMapSingle { load() }.replay(1).refCount()

    /**
     * found is false for a failed read, and then the other fields keep their empty defaults.
     */
    private class Workout(
        val found: Boolean,
        val summary: SportSummary = SportSummary(),
        val heartRates: List<HeartRatePoint> = emptyList(),
        val speeds: List<SpeedPoint> = emptyList(),
        val route: List<TrackPoint> = emptyList(),
    )

    /** The load states of the page's data each time the workout has been loaded. */
    fun refreshEvents(): Observable<List<LoadState>> =
        workouts.map { listOf(if (it.found) LoadState.LOADED else LoadState.FAILED) }

    fun summary(): Observable<SportSummary> = loaded().map { it.summary }

    fun heartRatePoints(): Observable<List<HeartRatePoint>> = samples().map { it.heartRates }

    fun speedPoints(): Observable<List<SpeedPoint>> = samples().map { it.speeds }

    fun routePoints(): Observable<List<TrackPoint>> = samples().map { it.route }

    /**
     * Emits an empty list once per loaded workout, so the page still gets a signal each time.
     */
    fun trainingPoints(): Observable<List<SpeedPoint>> = samples().map { emptyList() }

    /**
     * Gives the same samples as speedPoints, in meters per second, not a separately derived swim
     * pace.
     */
    fun swimPacePoints(): Observable<List<SpeedPoint>> = samples().map { it.speeds }

    fun swimLapPoints(): Observable<List<SpeedPoint>> = samples().map { emptyList() }

    /**
     * Drops failed reads, so the data streams stay silent on failure and only refreshEvents shows
     * it.
     */
    private fun loaded(): Observable<Workout> = workouts.filter { it.found }

    /**
     * The loaded workout for the charts, one turn of the main thread after the summary: the page's
     * charts read what the summary sets (the mean heart rate, the distance).
     */
    private fun samples(): Observable<Workout> = loaded().observeOn(AndroidSchedulers.mainThread())

    /** Ends the workout now when it is still running (its end lies ahead), then loads it again. */
    fun endSport() {
        // Without an id nothing is ended and no reload follows.
        val id = sportId ?: return
        // Runs on an io thread; only success pushes a reload, while a failure is just logged and
        // the streams keep their last workout.
        Completable.fromAction {
            runBlocking {
                // Reads the stored session again, so the check below uses its current end time.
                val session = client.readRecord(ExerciseSessionRecord::class, id).record
                val now = Instant.now()
                // A session that has already ended is left as is, but the reload still runs.
                if (session.endTime > now) {
                    // Passing the session's own metadata makes the update apply to the existing
                    // record by its id instead of adding a new one.
                    client.updateRecords(listOf(ExerciseSessionRecord(session.startTime, now,
                        session.exerciseType, session.exerciseRoute, session.metadata)))
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe({ reloads.onNext(Unit) }, { Log.w(TAG, "Could not end the workout", it) })
    }

    /**
     * A missing id throws inside the callable, so it and any read error both end in Workout(false)
     * rather than an error that would end the shared stream.
     */
    private fun load(): Single<Workout> =
        Single.fromCallable { runBlocking { read(sportId ?: throw IllegalArgumentException("No workout id")) } }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                Log.w(TAG, "Could not load the workout", it)
                Workout(false)
            }

    private suspend fun read(id: String): Workout {
        val session = client.readRecord(ExerciseSessionRecord::class, id).record
        val start = session.startTime
        val end = session.endTime
        val zone = ZoneId.systemDefault()
        // The filter uses local date-times in the device zone; samples are then checked again
        // against the exact instants.
        val range = TimeRangeFilter.between(LocalDateTime.ofInstant(start, zone), LocalDateTime.ofInstant(end, zone))
        // Milliseconds since the session start, e.g. a sample 90 seconds in gives 90000.
        fun offset(time: Instant) = time.toEpochMilli() - start.toEpochMilli()

        // Records overlapping the range can hold samples outside the session, so only samples from
        // start to end inclusive are kept, then sorted by time.
        val heartRates = client.readRecords(ReadRecordsRequest(HeartRateRecord::class, range)).records
            .flatMap { it.samples }.filter { it.time >= start && it.time <= end }.sortedBy { it.time }
            .map { sample -> HeartRatePoint().apply { heartRate = sample.beatsPerMinute.toInt(); timeMillis = offset(sample.time) } }
        val speeds = client.readRecords(ReadRecordsRequest(SpeedRecord::class, range)).records
            .flatMap { it.samples }.filter { it.time >= start && it.time <= end }.sortedBy { it.time }
            .map { SpeedPoint(offset(it.time), it.speed.inMetersPerSecond.toFloat()) }
        // Route points keep epoch milliseconds, not offsets, and carry no altitude, speed,
        // accuracy or bearing; a session without a route gives an empty list.
        val route = session.exerciseRoute?.route.orEmpty()
            .map { TrackPoint(it.time.toEpochMilli(), it.latitude, it.longitude, 0.0, 0f, 0f, 0f) }

        val summary = SportSummary()
        summary.startTime = start.toEpochMilli()
        summary.endTime = end.toEpochMilli()
        // e.g. 09:00 to 09:45 gives 2,700,000 ms.
        summary.durationMs = summary.endTime - summary.startTime
        // Exercise types missing from SPORT_TYPES show as FreeWorkout.
        summary.sportType = SPORT_TYPES[session.exerciseType] ?: SportType.FreeWorkout
        // Sums every distance record in the range, e.g. 1200.4 m and 800.3 m give 2001 after
        // rounding.
        summary.distance = client.readRecords(ReadRecordsRequest(DistanceRecord::class, range)).records
            .sumOf { it.distance.inMeters }.roundToInt()
        summary.calorie = client.readRecords(ReadRecordsRequest(TotalCaloriesBurnedRecord::class, range)).records
            .sumOf { it.energy.inKilocalories }.toFloat()
        // Mean of the kept samples, e.g. 120, 130 and 131 give 127; no samples give 0.
        summary.avgHeartRate = if (heartRates.isEmpty()) 0 else heartRates.map { it.heartRate }.average().roundToInt()
        val shown = SportPropertyUtils.getSportDataTypes(summary.sportType)
        // Pace wins over Speed when the sport shows both; without distance either case falls to
        // Duration.
        when {
            SportDataType.Pace in shown && summary.distance > 0 -> {
                summary.mainDataType = SportDataType.Pace
                summary.mainDataValue = SummaryMetrics.pace(summary)
            }
            SportDataType.Speed in shown && summary.distance > 0 -> {
                summary.mainDataType = SportDataType.Speed
                summary.mainDataValue = SummaryMetrics.speed(summary)
            }
            else -> {
                summary.mainDataType = SportDataType.Duration
                // The duration stays in milliseconds.
                summary.mainDataValue = summary.durationMs.toFloat()
            }
        }
        return Workout(true, summary, heartRates, speeds, route)
    }

    private companion object {
        const val TAG = "SportDetailPresenter"

        /** Health Connect's exercise types as the app's sports. */
        val SPORT_TYPES = mapOf(
            ExerciseSessionRecord.EXERCISE_TYPE_RUNNING to SportType.OutdoorRunning,
            ExerciseSessionRecord.EXERCISE_TYPE_RUNNING_TREADMILL to SportType.TreadmillRunning,
            ExerciseSessionRecord.EXERCISE_TYPE_WALKING to SportType.OutdoorWalk,
            ExerciseSessionRecord.EXERCISE_TYPE_BIKING to SportType.OutdoorBike,
            ExerciseSessionRecord.EXERCISE_TYPE_BIKING_STATIONARY to SportType.IndoorCycling,
            ExerciseSessionRecord.EXERCISE_TYPE_HIKING to SportType.Hike,
            ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_POOL to SportType.Swimming,
            ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_OPEN_WATER to SportType.OpenWaterSwimming,
            ExerciseSessionRecord.EXERCISE_TYPE_YOGA to SportType.Yoga,
        )
    }
}
