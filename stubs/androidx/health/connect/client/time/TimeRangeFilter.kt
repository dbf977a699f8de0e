// Stand-in for the Health Connect client (not served by any registry): a range of local time.
package androidx.health.connect.client.time

import java.time.LocalDateTime

class TimeRangeFilter private constructor(val localStartTime: LocalDateTime, val localEndTime: LocalDateTime) {
    companion object {
        fun between(startTime: LocalDateTime, endTime: LocalDateTime) = TimeRangeFilter(startTime, endTime)
    }
}
