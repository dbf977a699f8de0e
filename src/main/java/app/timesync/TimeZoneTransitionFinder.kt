package app.timesync

import android.annotation.TargetApi
import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags
import java.time.Instant
import java.time.ZoneId
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Helper to find Timezone transitions (DST data, etc)
 */
internal object TimeZoneTransitionFinder {
    /**
     * The binary search stops once its bracket is at most this wide, so fallback results are
     * resolved to one second.
     */
    private val oneSecondMillis = TimeUnit.SECONDS.toMillis(1)

    @TargetApi(26)
    fun findNextTransition(tz: TimeZone, startDate: Long, endDate: Long): Long {
        // SHORT_IDS lets three-letter ids that TimeZone may report, such as "EST", map to a region
        // id instead of throwing.
        val zoneId = ZoneId.of(tz.id, ZoneId.SHORT_IDS)
        // Both branches return directly, so the fallback below runs only when rules is null.
        return zoneId.rules?.let { rules ->
            val instant = rules.nextTransition(Instant.ofEpochMilli(startDate))
            if (instant != null) {
                // The result is not limited to endDate. It is truncated to whole seconds, like
                // findTransitionStart.
                val start = TimeUnit.SECONDS.toMillis(instant.toEpochSecond())
                val tag = TimeZoneTransitionLogTags.tag
                // Messages are split into chunks of 4064 minus the tag length, so each Log call
                // stays under that size.
                if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                    "Next TimeZone transition for ${tz.displayName} found at $start"
                        .chunked(4064 - tag.length)
                        .forEach { Log.d(tag, it) }
                }
                return start
            } else {
                val tag = TimeZoneTransitionLogTags.tag
                if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                    "No next TimeZone transition for ${tz.displayName} at $startDate"
                        .chunked(4064 - tag.length)
                        .forEach { Log.d(tag, it) }
                }
                // Same "no transition" marker that findTransitionStart returns.
                return Long.MAX_VALUE
            }
        }
            // Without zone rules, search for the transition directly.
            ?: findTransitionStart(tz, startDate, endDate)
    }

    /**
     * Finds out when the first daylight savings transition for the passed TimeZone that occurs
     * between the given start and end dates (search is one sided and inclusive).
     *
     * @param tz TimeZone for which the DST transition schedule should be found.
     * @param startDate when the date range (inclusive) begins, in milliseconds since epoch.
     * @param endDate when the date range (inclusive) ends, in milliseconds since epoch.
     * @return timestamp for the next (if any) DST transition from the given start date. If no
     *   transition occurs, returns [Long.MAX_VALUE].
     * @throws IllegalArgumentException if [endDate] is less than [startDate].
     */
    fun findTransitionStart(tz: TimeZone, startDate: Long, endDate: Long): Long {
        require(endDate >= startDate) { "endDate $endDate < startDate $startDate" }
        val startOffset = tz.getOffset(startDate)
        val endOffset = tz.getOffset(endDate)
        // Only the endpoints are compared, so two transitions that restore the offset within the
        // range count as none.
        if (startOffset == endOffset) {
            // No possible transition during time range.
            return Long.MAX_VALUE
        }

        // The boundaries for the BinarySearch. Start is inclusive, end is exclusive.
        var start = startDate
        // Invariant: getOffset(start) == startOffset and getOffset(end) != startOffset, so the
        // change lies in (start, end].
        var end = endDate

        // Binary search to find the transition time.
        while (end - start > oneSecondMillis) {
            // The search mid point.
            val mid = (start + end) / 2
            // Assumes a single offset change in the range; a mid point with any other offset moves
            // the end.
            if (tz.getOffset(mid) == startOffset) {
                // The mid point is still using the original offset, search in that direction.
                start = mid
                continue
            }
            // The mid point is after the offset change, move the end to the current mid point.
            end = mid
        }

        // The last millisecond still on the old offset, rounded down to a second. For example,
        // 1,700,000,000,734 becomes 1,700,000,000,000.
        return oneSecondMillis * (start / oneSecondMillis)
    }
}
