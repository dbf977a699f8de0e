/*
 * Reads calendar event instances in a window built from the clock's current time, then the
 * attendees and reminders of those events, and hands all three sets to a SuspendSyncAction.
 * write() is the entry point: it stops early without calendar read permission or while setup has
 * started, queries the instances, and uses their event ids to query attendees and reminders. When
 * no instances come back, it calls read(), which only calls load() on the syncer. Each debug or
 * warning message is split into pieces of at most 4064 minus the tag length characters before
 * logging.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.DataMap
import com.google.common.collect.Sets
import setup.SetupStatusModel
import java.util.Date

class CalendarEventSynchronizer(
    private val context: Context,
    private val calendarContentResolver: CalendarContentResolver,
    private val calendarDataSyncer: SuspendSyncAction,
    private val attendeeCursorProcessor: DataMapCursorProcessor,
    private val reminderCursorProcessor: DataMapCursorProcessor,
    private val permissibleCalendarEventCursorProcessor: CalendarEventReader,
    private val clock: Clock,
    private val setupStatusModel: SetupStatusModel
) : SuspendCallbacks {
    private val queryBuilder = CalendarUris()

    private suspend fun fetchEventInstances(): Set<DataMap>? {
        val tag = CalendarSyncerTag.tag
        if (Log.isLoggable(tag, Log.DEBUG)) {
            "Fetching event instances.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        val date = Date(clock.now().toEpochMilli())
        val window = EventWindow.createWindow(date, 2)
        val tag2 = CalendarSyncerTag.tag
        if (Log.isLoggable(tag2, Log.DEBUG)) {
            "Fetch instances in window $window".chunked(4064 - tag2.length).forEach { Log.d(tag2, it) }
        }
        // The cast result is null or a set of DataMaps; write() treats null and empty the same
        // way.
        return ContentQueryHelper.query(calendarContentResolver, queryBuilder.buildInstancesUri(window), permissibleCalendarEventCursorProcessor) as Set<DataMap>?
    }

    // Builds an "event_id IN (?, ?, ...)" selection with one placeholder per argument.
    private fun buildEventIdSelection(columnName: String, argumentCount: Int): String {
        val stringBuilder = StringBuilder("event_id")
        stringBuilder.append(" IN (")
        // One placeholder is added per argument, comma-separated, so argumentCount 3 yields
        // "event_id IN (?, ?, ?)".
        for (i in 0 until argumentCount) {
            if (i > 0) {
                stringBuilder.append(", ")
            }
            stringBuilder.append("?")
        }
        stringBuilder.append(")")
        val tag = CalendarSyncerTag.tag
        if (Log.isLoggable(tag, Log.DEBUG)) {
            "selection query: $stringBuilder created.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        return stringBuilder.toString()
    }

    override suspend fun read() {
        this.calendarDataSyncer.load()
        val tag = CalendarSyncerTag.tag
        if (Log.isLoggable(tag, Log.DEBUG)) {
            "Calendar events deleted.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
    }

    override suspend fun write() {
        val tag = CalendarSyncerTag.tag
        // A result other than 0 (PERMISSION_GRANTED) returns before any query, leaving the synced
        // data untouched.
        if (context.checkSelfPermission(android.Manifest.permission.READ_CALENDAR) != 0) {
            if (Log.isLoggable(tag, Log.WARN)) {
                "No permission granted to read calendar".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
            }
            return
        }
        // Syncing is skipped only while the current setup status is STARTED; any other status
        // continues.
        if (SetupStatuses.current(setupStatusModel.statuses()) == SetupStatus.STARTED) {
            if (Log.isLoggable(tag, Log.WARN)) {
                "Setup is currently active, not syncing events".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
            }
            return
        }
        val eventInstances = fetchEventInstances()
        // Both a null and an empty result go to read(), so the ids array below is never empty.
        if (eventInstances.isNullOrEmpty()) {
            if (Log.isLoggable(tag, Log.DEBUG)) {
                "No instances, purging old data items.".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
            read()
            return
        }
        // The linked set drops repeated ids while keeping first-seen order, so three instances
        // sharing event_id 7 give one "7" argument.
        val newLinkedHashSetWithExpectedSize = Sets.newLinkedHashSetWithExpectedSize<String>(eventInstances.size)
        for (eventInstance in eventInstances) {
            newLinkedHashSetWithExpectedSize.add(eventInstance.getLong("event_id").toString())
        }
        val equivalentIds = newLinkedHashSetWithExpectedSize.toTypedArray()
        // The attendee and reminder queries are built from the same array, so the placeholder
        // count always matches selectionArgs.
        val attendees = ContentQueryHelper.query(calendarContentResolver, queryBuilder.attendeesUri, attendeeCursorProcessor, selection = buildEventIdSelection("event_id", equivalentIds.size), selectionArgs = equivalentIds) as Set<DataMap>
        val reminders = ContentQueryHelper.query(calendarContentResolver, queryBuilder.remindersUri, reminderCursorProcessor, selection = buildEventIdSelection("event_id", equivalentIds.size), selectionArgs = equivalentIds) as Set<DataMap>
        this.calendarDataSyncer.loadFiltered(eventInstances, attendees, reminders)
    }
}
