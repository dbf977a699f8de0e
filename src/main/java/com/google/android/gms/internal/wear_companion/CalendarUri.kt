/*
 * Holds the calendar provider URIs, defaulting to the standard ones. It builds an instances query
 * URI bounded by an event window's start and end.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ContentUris
import android.net.Uri
import android.provider.CalendarContract
import com.google.common.base.Preconditions

data class CalendarUri(
    private val instancesUri: Uri = CalendarContract.Instances.CONTENT_URI,
    val attendeesUri: Uri = CalendarContract.Attendees.CONTENT_URI,
    val remindersUri: Uri = CalendarContract.Reminders.CONTENT_URI
) {
    fun buildInstancesUri(window: EventWindow): Uri {
        val beginTime = window.start.time
        val endTime = window.end.time
        // Equal start and end are accepted. An end earlier than the start throws
        // IllegalArgumentException.
        Preconditions.checkArgument(endTime - beginTime >= 0, "end cannot be before begin time")

        val builder = instancesUri.buildUpon()
        // The begin segment must come before the end segment. For example, times 1000 and 5000
        // append /1000/5000.
        ContentUris.appendId(builder, beginTime)
        ContentUris.appendId(builder, endTime)

        return builder.build()
    }
}
