/*
 * Shows one day of heart rate on a full screen. onCreate reads the start of the day from the
 * intent, sets up the seekbar, then collects the view model's HeartRateInterval flow and calls
 * load for that one-day range. Each emitted interval replaces three things that zoneValue reads:
 * the chart data, the minute-indexed sample map, and the average and peak values. Moving the
 * seekbar looks up the sample for the chosen minute and shows its zone value, or "-" if there is
 * none. It also shows that minute as a clock time.
 */
package com.torsazo.health.companion.heartrate.ui.fullscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torsazo.android.common.utils.Logger
import com.torsazo.health.companion.heartrate.ui.HeartRateInterval
import databinding.ActivityFullScreenBinding
import health.HeartRateZones
import kotlinx.coroutines.launch
import viewmodel.HeartRateViewModel
import vf.DateFormatUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class HeartRateFullScreenActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "HeartRateFullScreenActivity"
        /**
         * Used to derive the end of the day and to turn a seekbar minute into a timestamp.
         */
        private val DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
        private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }

    private val binding by lazy { ActivityFullScreenBinding.inflate(layoutInflater) }

    private val viewModel by lazy {
        ViewModelProvider(this).get(HeartRateViewModel::class.java)
    }

    /**
     * The start of the day in epoch milliseconds, read from the "date_mills" extra. It is -1 when
     * the extra is missing, and onCreate rejects that.
     */
    private val startOfDay by lazy { intent.getLongExtra("date_mills", -1) }
    /**
     * The end of the range is exactly 24 hours after the start.
     */
    private val endOfDay by lazy { startOfDay + DAY_MILLIS }
    private val dateFormat = DateFormatUtils.getFormatForSkeleton("HH:mm")

    // convert the samples to map for fast query
    private var heartRates = HashMap<Int, HeartRateInterval.Sample>()
    /**
     * Rounded average and peak from the latest interval that had a summary. Both stay -1 until one
     * arrives.
     */
    var averageRate = -1
    var peakRate = -1

    /////////////////////////////////////////////////////////////////////////
    // helper methods
    /////////////////////////////////////////////////////////////////////////
    private fun zoneValue(index: Int): Int {
        // Returns 0 when no samples are loaded or when no sample exists for this minute index.
        // Otherwise the zone calculator combines the sample with the current average and peak.
        return if (heartRates.size > 0) {
            val sample = heartRates[index] ?: return 0
            HeartRateZones.calculator.valueFor(sample, averageRate, peakRate)
        } else {
            0
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // basic view setups
    /////////////////////////////////////////////////////////////////////////
    private fun setupViews(startOfDay: Long) {
        // day summary
        val dateFormat = DateFormatUtils.getFormatForSkeleton("MMMdd EEEE")
        binding.dateText.text = dateFormat.format(Date(startOfDay))
        // close button
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.seekbar.apply {
            // One progress step per minute, so progress runs from 0 to 1440 across the day. For
            // example, 90 means 01:30.
            setTotalProgress(24 * 60)
            setFullScreenSeekbarValueChangedListener(object :
                HeartRateFullScreenSeekbar.OnValueChangedListener {
                override fun onValueChanged(progress: Int) {
                    Logger.d(TAG, "Progress $progress")
                    if (heartRates.containsKey(progress)) {
                        binding.heartRateText.text = zoneValue(progress).toString()
                    } else {
                        binding.heartRateText.text = "-"
                    }
                    // Progress 1440 would format as 00:00 of the next day, so 1439 minutes are
                    // used instead, which shows 23:59.
                    val time = if (progress == 24 * 60) {
                        // minus one minute to show real time
                        startOfDay + (24 * 60 - 1) * MINUTE_MILLIS
                    } else {
                        startOfDay + progress * MINUTE_MILLIS
                    }

                    // Uses the activity's HH:mm format, not the date-only format declared locally
                    // in setupViews.
                    binding.timeText.text = this@HeartRateFullScreenActivity.dateFormat.format(Date(time))
                    binding.chart.setProgress(progress)
                }
            })
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // system lifecycle methods
    /////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        Logger.d(TAG, "start of day time stamp = [${startOfDay}]")
        // A missing or negative extra closes the activity and throws, so nothing below runs.
        if (startOfDay < 0) {
            finish()
            throw Exception("wrong time stamp")
        }

        setupViews(startOfDay)

        lifecycleScope.launch {
            viewModel.timeIntervalHeartRates()
                .collect(object : kotlinx.coroutines.flow.FlowCollector<HeartRateInterval> {
                    override suspend fun emit(value: HeartRateInterval) {
                        Logger.dFormat(TAG, "timeIntervalHeartRates = %s", value)
                        // plot the heart rate
                        binding.chart.setData(value)
                        // convert the samples to map for fast query
                        val map = HashMap<Int, HeartRateInterval.Sample>()
                        // Samples are keyed by index, the same value the seekbar reports as
                        // progress. If two samples share an index, the later one overwrites the
                        // earlier.
                        value.samples?.forEach { sample ->
                            map[sample.index] = sample
                        }
                        heartRates = map
                        // record summary data
                        value.summary?.apply {
                            // Summary values are rounded to the nearest integer. An interval
                            // without a summary keeps the previous average and peak.
                            averageRate = Math.round(value.summary.average)
                            peakRate = Math.round(value.summary.peak)
                        }
                        // initialize
                        if (heartRates.containsKey(0)) {
                            // Each emission resets the text to minute 0, even if the seekbar thumb
                            // is elsewhere, because progress is not reset here.
                            binding.heartRateText.text = zoneValue(0).toString()
                        } else {
                            binding.heartRateText.text = "-"
                        }

                        val time = startOfDay + 0 * MINUTE_MILLIS
                        // format time
                        binding.timeText.text = dateFormat.format(Date(time))
                    }
                })
        }

        // Requests data for the one-day range. Results come through the flow collected above.
        viewModel.load(startOfDay, endOfDay)
    }
}
