/*
 * Reads heart-rate records from Health Connect for a time window, averages their samples per
 * minute and publishes the result on a shared flow. Each load call starts its own coroutine in the
 * view model scope and emits one HeartRateInterval with the per-minute points and a summary.
 */
package viewmodel

import android.app.Application
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torsazo.health.companion.heartrate.ui.HeartRateInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/** A day's heart rate from Health Connect, one sample a minute. */
class HeartRateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * With replay = 1 the last result is kept, so a collector that starts after a load still
     * receives it.
     */
    private val intervals = MutableSharedFlow<HeartRateInterval>(replay = 1)

    fun timeIntervalHeartRates(): Flow<HeartRateInterval> = intervals

    /** Reads the heart-rate samples between the two times and publishes them by minute. */
    fun load(startMillis: Long, endMillis: Long) {
        viewModelScope.launch {
            val zone = ZoneId.systemDefault()
            val request = ReadRecordsRequest(
                HeartRateRecord::class,
                TimeRangeFilter.between(
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(startMillis), zone),
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(endMillis), zone)
                )
            )
            val samples = HealthConnectClient.getOrCreate(getApplication()).readRecords(request)
                .records.flatMap { it.samples }
                .filter { it.time.toEpochMilli() in startMillis until endMillis }
            val minuteMillis = TimeUnit.MINUTES.toMillis(1)
            // A sample 125,000 ms after startMillis falls in minute 125000 / 60000 = 2; samples in
            // the same minute are averaged into one point.
            val byMinute = samples.groupBy { ((it.time.toEpochMilli() - startMillis) / minuteMillis).toInt() }
                .map { (minute, inMinute) ->
                    HeartRateInterval.Sample(minute, inMinute.map { it.beatsPerMinute }.average().toFloat())
                }
                .sortedBy { it.index }
            // With no samples the summary is null, because maxOf would throw on an empty list and
            // average would give NaN.
            val summary = if (samples.isEmpty()) null else HeartRateInterval.Summary(
                samples.map { it.beatsPerMinute }.average().toFloat(),
                samples.maxOf { it.beatsPerMinute }.toFloat()
            )
            intervals.emit(HeartRateInterval(byMinute, summary))
        }
    }
}
