package health

import com.torsazo.health.companion.heartrate.ui.HeartRateInterval
import kotlin.math.roundToInt

/** The heart-rate value shown for one minute of a day. */
object HeartRateZones {
    val calculator = Calculator()

    class Calculator {
        /** The minute's rate, rounded to whole beats per minute. */
        fun valueFor(sample: HeartRateInterval.Sample, averageRate: Int, peakRate: Int): Int =
            sample.rate.roundToInt()
    }
}
