package app.timesync

import android.annotation.SuppressLint
import app.companion.TimeZoneBuilder
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Populates the given TimeZoneBuilder with settings for a given TimeZone instance, where:
 *  - the TimeZone information is current as of the system clock at the current time that the method
 *    is called,
 *  - the next transition (if any) is searched for within a window of twice 5 days.
 */
internal object TimeZoneSettingsUpdater {

    /** Window, starting now, in which the offset after the next transition is taken. */
    private val windowMillis = 2 * TimeUnit.DAYS.toMillis(5)

    /** Populates [timezoneSettingBuilder] with the settings of [tz]. */
    @SuppressLint("ObsoleteSdkInt")
    fun populateSettings(tz: TimeZone, timezoneSettingBuilder: TimeZoneBuilder) {
        // Timezone transitions require API level 26 to check.
        val currentTime = System.currentTimeMillis()
        // The window is 2 × 5 days, so endDate is now + 864,000,000 ms (10 days).
        val endDate = currentTime + windowMillis
        val nextTimezoneChangeInstant =
            TimeZoneTransitionFinder.findNextTransition(tz, currentTime, endDate)
                .takeIf { it <= endDate } ?: Long.MAX_VALUE
        // Offset at the window's end. If a transition falls inside the window, this is the offset
        // after it. If none does, it equals the current offset.
        val offsetAfterTransition = tz.getOffset(endDate)

        timezoneSettingBuilder.setTimeZone(tz.id)
        timezoneSettingBuilder.setCurrentUtcOffset(tz.getOffset(currentTime))
        timezoneSettingBuilder.setRawUtcOffset(tz.rawOffset)
        timezoneSettingBuilder.setOffsetCalcDate(currentTime)
        // Long.MAX_VALUE when no transition falls inside the window.
        timezoneSettingBuilder.setTimeChangeDate(nextTimezoneChangeInstant)
        timezoneSettingBuilder.setOffsetAfterTimeChange(offsetAfterTransition)
    }
}
