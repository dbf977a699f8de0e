/*
 * Turns calendar instance rows from a cursor into a set of DataMaps. A row is kept only if its
 * visible flag is positive and its calendar id is not in the disabled list read from the settings.
 * That list is fetched once, before the cursor is walked. If the fetch fails, the cursor is never
 * advanced and an empty set is returned.
 */
package com.google.android.gms.internal.wear_companion

import android.database.Cursor
import android.util.Log
import androidx.collection.ArraySet
import com.google.android.gms.wearable.DataMap
import app.settings.SettingManager

class CalendarEventReader(
    private val settingManager: SettingManager
) : CalendarEventSource {

    private val eventColumns = CalendarColumnTypes.eventColumns

    /**
     * This source ignores no calendar ids; filtering is done only against the disabled list.
     */
    override fun getIgnoredCalendarIds(): Set<Int> = emptySet()

    override suspend fun readVisibleEvents(cursor: Cursor): Set<DataMap> {
        val events = ArraySet<DataMap>()
        val visibleColumn = cursor.getColumnIndex("visible")
        val calendarIdColumn = cursor.getColumnIndex("calendar_id")

        log(Log.DEBUG) { "Event visible column idx $visibleColumn for calendarId idx $calendarIdColumn." }

        return getDisabledCalendarsList(settingManager).fold(
            onSuccess = { disabled ->
                while (cursor.moveToNext()) {
                    val visible = cursor.getInt(visibleColumn)
                    val calendarId = cursor.getInt(calendarIdColumn)

                    log(Log.DEBUG) { "Is event visible ${visible > 0} for calendarId $calendarId." }

                    // A visible value of 0 drops the row. For example, visible 1 with calendar id
                    // 3 is kept unless 3 is disabled.
                    if (visible > 0 && !disabled.contains(calendarId)) {
                        val eventAsDataMap = cursor.toDataMap(eventColumns)
                        eventAsDataMap?.let { events.add(it) }

                        log(Log.DEBUG) { "Added calendar event $eventAsDataMap for calendar: $calendarId." }
                    } else {
                        log(Log.INFO) { "Calendar: $calendarId not permissible for sync." }
                    }
                }

                log(Log.DEBUG) { "Converted to ${events.size} DataMap objects." }
                events
            },
            onFailure = {
                log(Log.ERROR) { "Could not retrieve disabled calendars list. Returning empty result." }
                events
            }
        )
    }

    // Writes the message in chunks that fit into a single logcat entry.
    private inline fun log(priority: Int, message: () -> String) {
        val tag = CalendarLogTag.tag()
        // Because the function is inline, the message lambda runs only when the tag is loggable at
        // this priority.
        if (Log.isLoggable(tag, priority)) {
            // With a 14-character tag, chunks are 4050 characters, so a 9000-character message
            // prints as entries of 4050, 4050 and 900.
            for (chunk in message().chunked(4064 - tag.length)) {
                Log.println(priority, tag, chunk)
            }
        }
    }
}
