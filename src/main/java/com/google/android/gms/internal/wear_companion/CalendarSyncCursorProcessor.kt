/*
 * Turns a cursor over calendar rows into per-account groups of calendar entries wrapped in a
 * Result2. It first loads the disabled-calendar ids, then finds the five needed columns, then
 * walks the rows once, filling a map keyed by account name. A failed settings read or a missing
 * column ends the call with a failure before any row is read.
 */
package com.google.android.gms.internal.wear_companion

import android.database.Cursor
import android.provider.CalendarContract
import android.util.Log
import calendar.AccountCalendarGroup
import calendar.CalendarListEntry
import result.Result2
import app.settings.SettingManager

/**
 * Implementation of CursorSource for processing calendar cursors.
 *
 * It extracts calendar data from the cursor and returns a Result with Success or Failure.
 */
class CalendarSyncCursorProcessor(
    private val settingManager: SettingManager
) : CursorSource {

    /**
     * Reads calendars from the cursor, marks those on the disabled list as not enabled and
     * groups them by account name, with primary calendars first.
     * Fails if the disabled list cannot be read or a required column is missing.
     */
    override suspend fun processCursor(cursor: Cursor): Result2<List<AccountCalendarGroup>, Unit> {
        // Keyed by account name; mutableMapOf keeps insertion order, so groups later come out in
        // the order each account is first seen in the cursor.
        val returnList = mutableMapOf<String, MutableList<CalendarListEntry>>()

        // Get disabled calendars list from settings
        val disabledListResult = getDisabledCalendarsList(settingManager)

        // getOrElse with a non-local return: on failure the method exits here and passes the
        // settings error on, so no row is read.
        val disabledCalendarList: List<Int> = disabledListResult.getOrElse { error ->
            val tag = CalendarLogTag.tag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Could not retrieve disabled calendars list."
                    .chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it) }
            }
            return Result2.failure(error)
        }

        // Find column indexes
        val idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID)
        val displayNameIndex = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
        val accountIndex = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
        val colorIndex = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_COLOR)
        val primaryCalIndex = cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)

        // Validate all required columns are present
        if (idIndex == -1 || accountIndex == -1 || displayNameIndex == -1 || colorIndex == -1 || primaryCalIndex == -1) {
            val tag = CalendarLogTag.tag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                (
                    "Could not get valid information about calendars. " +
                    "idIdx: $idIndex, accNameIdx: $accountIndex , displayNameIdx: $displayNameIndex, " +
                    "color: $colorIndex" +
                    "primaryCal: $primaryCalIndex"
                ).chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
            // Reached when getColumnIndex returned -1 for at least one column; the call fails as a
            // whole instead of reading partial rows.
            return Result2.failure(Unit)
        }

        // Read calendars from cursor
        while (cursor.moveToNext()) {
            // A NumberFormatException in this block skips only the current row; other exceptions
            // are not caught here and leave the method.
            try {
                val id = cursor.getInt(idIndex)
                val calendarOwner = cursor.getString(accountIndex)
                val calendarName = cursor.getString(displayNameIndex)
                val calendarColor = cursor.getInt(colorIndex)
                val primaryCalendar = cursor.getInt(primaryCalIndex)

                // An entry is enabled unless its id is on the disabled list; IS_PRIMARY counts as
                // primary only when it equals exactly 1.
                val entry = CalendarListEntry(
                    id = id,
                    displayName = calendarName,
                    color = calendarColor,
                    isEnabled = !disabledCalendarList.contains(id),
                    isPrimary = primaryCalendar == 1
                )

                val tag = CalendarLogTag.tag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    "Fetched calendar: $entry".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                }

                // Creates the account's list on its first readable row, so an account whose rows
                // all fail to read never gets a group.
                val calendarList = returnList.getOrPut(calendarOwner) { mutableListOf() }

                if (primaryCalendar == 1) {
                    // Primary entries are pushed to the front, so several primaries end up in
                    // reverse cursor order: rows A (plain), B (primary), C (primary) give [C, B,
                    // A].
                    calendarList.add(0, entry)
                } else {
                    calendarList.add(entry)
                }
            } catch (e: NumberFormatException) {
                val tag = CalendarLogTag.tag()
                if (Log.isLoggable(tag, Log.ERROR)) {
                    "Could not read data from cursor.".chunked(4064 - tag.length).forEach { Log.e(tag, it, e) }
                }
            }
        }

        // Each map entry becomes one group; an empty cursor gives an empty list, which is still a
        // success.
        val finalList = returnList.map { (accountName, calendars) ->
            AccountCalendarGroup(accountName, calendars)
        }

        return Result2.success(finalList)
    }

    /**
     * Same failure(Unit) that a missing column produces.
     */
    override fun defaultValue(): Result2<List<AccountCalendarGroup>, Unit> {
        return Result2.failure(Unit)
    }

}
