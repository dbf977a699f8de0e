package com.torsazo.health.companion.heartrate.ui

/**
 * A day's heart rate, one sample a minute: index is the minute since the start of the day, rate
 * the minute's mean in beats per minute. The summary is null when the day has no sample.
 */
data class HeartRateInterval(val samples: List<Sample>?, val summary: Summary?) {
    data class Sample(val index: Int, val rate: Float)

    data class Summary(val average: Float, val peak: Float)
}
