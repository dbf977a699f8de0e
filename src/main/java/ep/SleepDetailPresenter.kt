/*
 * Reads one sleep session from Health Connect by its id and builds a SleepRecord, wrapped in
 * SleepDetailModel.Data, for the detail page to bind. getState runs the suspending load inside
 * runBlocking on the io scheduler. load first maps the session's stages and sums the minutes
 * asleep. It then reads the heart rate and blood oxygen records whose time range overlaps the
 * session.
 */
package ep

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.health.companion.sleep.SleepDetailModel
import com.torsazo.sleep.data.pojo.SleepRecord
import dn.SportPresenter
import dq.OxygenStats
import eq.SleepUtils
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import kotlin.math.roundToInt

/**
 * Loads one night from Health Connect: the sleep session with the id, its stages, and the heart
 * rate and blood oxygen measured during it.
 */
class SleepDetailPresenter(private val sleepId: String?) : SportPresenter() {

    /**
     * The client is obtained from the app context when the presenter is constructed, so it is
     * ready before getState is first subscribed.
     */
    private val client = HealthConnectClient.getOrCreate(CommonUtils.getAppContext())

    /** The night, empty when there is no id. */
    fun getState(): Maybe<SleepDetailModel.Data> =
        if (sleepId == null) Maybe.empty()
        else Maybe.fromCallable { SleepDetailModel.Data(runBlocking { load(sleepId) }) }.subscribeOn(Schedulers.io())

    private suspend fun load(id: String): SleepRecord {
        val session = client.readRecord(SleepSessionRecord::class, id).record
        val record = SleepRecord(session.startTime.toEpochMilli(), session.endTime.toEpochMilli())
        for (stage in session.stages) {
            // Stage types missing from STAGE_TYPES are dropped, so they count neither as asleep
            // nor as awake.
            val type = STAGE_TYPES[stage.stage] ?: continue
            record.stages.add(SleepRecord.Stage(type, stage.startTime.toEpochMilli(), stage.endTime.toEpochMilli()))
        }
        // Only Rem, light and deep stages count, and toMinutes truncates: 28,799,000 ms asleep
        // gives 479 minutes, not 480.
        record.count = SleepUtils.toMinutes(ASLEEP.sumOf { record.getDuration(it) })

        // Both instants are turned into local date-times in the device's current zone, because
        // this overload of TimeRangeFilter.between takes LocalDateTime.
        val range = between(session.startTime, session.endTime)
        val samples = client.readRecords(ReadRecordsRequest(HeartRateRecord::class, range)).records
            .flatMap { it.samples }.filter { it.time >= session.startTime && it.time < session.endTime }
        samples.forEach { record.heartRates.add(SleepRecord.HeartRate(it.time.toEpochMilli(), it.beatsPerMinute.toInt())) }
        // With no samples in the session, the record's maximum and minimum heart rate keep the
        // values SleepRecord starts with.
        if (samples.isNotEmpty()) {
            record.maxHeartRate = samples.maxOf { it.beatsPerMinute }.toFloat()
            record.minHeartRate = samples.minOf { it.beatsPerMinute }.toFloat()
        }

        // Oxygen readings are not cut to the session bounds as heart samples are. They are sorted
        // so the times and values in OxygenStats run in time order.
        val oxygen = client.readRecords(ReadRecordsRequest(OxygenSaturationRecord::class, range)).records
        if (oxygen.isNotEmpty()) {
            val stats = OxygenStats()
            // roundToInt rounds to the nearest whole percent, so 96.4 becomes 96 and 96.6 becomes
            // 97.
            oxygen.sortedBy { it.time }.forEach { stats.add(it.time.toEpochMilli(), it.percentage.value.roundToInt()) }
            record.setOxygenStats(stats)
        }
        return record
    }

    private fun between(start: Instant, end: Instant): TimeRangeFilter {
        val zone = ZoneId.systemDefault()
        return TimeRangeFilter.between(LocalDateTime.ofInstant(start, zone), LocalDateTime.ofInstant(end, zone))
    }

    private companion object {
        /**
         * Both awake stage kinds map to the same Awake type.
         */
        val STAGE_TYPES = mapOf(
            SleepSessionRecord.STAGE_TYPE_AWAKE to SleepRecord.TimeType.Awake,
            SleepSessionRecord.STAGE_TYPE_AWAKE_IN_BED to SleepRecord.TimeType.Awake,
            SleepSessionRecord.STAGE_TYPE_REM to SleepRecord.TimeType.Rem,
            SleepSessionRecord.STAGE_TYPE_LIGHT to SleepRecord.TimeType.LightSleep,
            SleepSessionRecord.STAGE_TYPE_DEEP to SleepRecord.TimeType.DeepSleep,
        )
        val ASLEEP = listOf(SleepRecord.TimeType.Rem, SleepRecord.TimeType.LightSleep, SleepRecord.TimeType.DeepSleep)
    }
}
