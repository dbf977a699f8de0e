/*
 * Maps each column name read from the calendar event, reminder and attendee tables to the kind of
 * value it holds, for turning cursor rows into typed values. Each map keeps its insertion order. A
 * repeated key would make buildOrThrow throw while the object is initialised.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.collect.ImmutableMap

object CalendarColumnTypes {
    /**
     * CalendarEventReader converts each kept instance row with this map. allDay and visible are
     * read as booleans; ids, times and colours are read as integers.
     */
    val eventColumns: ImmutableMap<String, ValueKind> = ImmutableMap.Builder<String, ValueKind>()
        .put("_id", ValueKind.INTEGER)
        .put("event_id", ValueKind.INTEGER)
        .put("title", ValueKind.STRING)
        .put("begin", ValueKind.INTEGER)
        .put("end", ValueKind.INTEGER)
        .put("allDay", ValueKind.BOOLEAN)
        .put("description", ValueKind.STRING)
        .put("eventLocation", ValueKind.STRING)
        .put("eventColor", ValueKind.INTEGER)
        .put("calendar_color", ValueKind.INTEGER)
        .put("ownerAccount", ValueKind.STRING)
        .put("visible", ValueKind.BOOLEAN)
        .put("calendar_id", ValueKind.INTEGER)
        .put("selfAttendeeStatus", ValueKind.INTEGER)
        .buildOrThrow()

    val reminderColumns: ImmutableMap<String, ValueKind> = ImmutableMap.Builder<String, ValueKind>()
        .put("event_id", ValueKind.INTEGER)
        .put("minutes", ValueKind.INTEGER)
        .put("method", ValueKind.INTEGER)
        .buildOrThrow()

    /**
     * event_id ties each attendee row to its event, as it does in reminderColumns.
     */
    val attendeeColumns: ImmutableMap<String, ValueKind> = ImmutableMap.Builder<String, ValueKind>()
        .put("event_id", ValueKind.INTEGER)
        .put("attendeeEmail", ValueKind.STRING)
        .put("attendeeName", ValueKind.STRING)
        .put("attendeeStatus", ValueKind.INTEGER)
        .put("attendeeRelationship", ValueKind.INTEGER)
        .buildOrThrow()
}
