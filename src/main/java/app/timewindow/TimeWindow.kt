/*
 * Holds an optional window bounded by instants or by local date-times, with every field defaulting
 * to null.
 */
package app.timewindow

import java.time.Instant
import java.time.LocalDateTime

/**
 * Time window bounded either by instants or by local date-times.
 */
data class TimeWindow(
    val startInstant: Instant? = null,
    val endInstant: Instant? = null,
    val startTime: LocalDateTime? = null,
    val endTime: LocalDateTime? = null,
) {
    companion object {
        /**
         * Requires start strictly before end, so equal times throw IllegalArgumentException. Both
         * instant fields stay null.
         */
        fun create(startTime: LocalDateTime, endTime: LocalDateTime): TimeWindow {
            require(startTime.isBefore(endTime)) { "end time needs be after start time" }
            return TimeWindow(startTime = startTime, endTime = endTime)
        }
    }
}
