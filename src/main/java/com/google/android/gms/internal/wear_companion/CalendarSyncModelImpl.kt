/*
 * Tracks which calendars are excluded from sync and loads the list of calendars available for
 * sync. Enable and disable requests become messages sent to one actor coroutine on the IO
 * dispatcher, which handles them in arrival order. For each message it reads the stored
 * disabled-calendar ids, adds or removes the requested id, writes the set back through the setting
 * manager, and passes the result to that request's stream. getCalendars checks the calendar-read
 * permission first, and then either fails at once or launches a fetch that fills its stream.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import calendar.AvailableCalendar
import calendar.CalendarInfo
import calendar.CalendarSyncModel
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.calendar.CalendarFetchError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import reactive.Observable
import app.companion.CalendarSyncSettings
import app.companion.ListSetting
import result.Result2
import app.settings.SettingManager

private val TAG: String = CalSyncModelTag.getTag()

internal class CalendarSyncModelImpl(
    private val context: Context,
    internal val calendarFetcher: SuspendLoader<AvailableCalendar>,
    private val ioCoroutineDispatcher: IoDispatcherHolder,
    private val settingManager: SettingManager
) : CalendarSyncModel {
    // The loop runs until the channel closes, and it reads the next message only after the current
    // one's read, update and write call have been issued.
    private val syncActor = CoroutineScope(ioCoroutineDispatcher.dispatcher).actor<CalendarMessage> {
        for (msg in channel) {
            getDisabledCalendarsList(settingManager)
                .onSuccess {
                    // Long log messages are split into chunks that fit into a single log line.
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        "Performing ${msg.action} for calendar ${msg.calendar.id}."
                            .chunked(4064 - TAG.length)
                            .forEach { line -> Log.d(TAG, line) }
                    }
                    // A set collapses duplicates: disabling id 5 twice keeps a single 5, and
                    // enabling an id that is not present leaves the set unchanged.
                    val newDisabledCalendars: MutableSet<Int> = it.toMutableSet()
                    when (msg.action) {
                        ToggleState.ENABLE -> newDisabledCalendars.remove(msg.calendar.id)
                        ToggleState.DISABLE -> newDisabledCalendars.add(msg.calendar.id)
                    }
                    if (Log.isLoggable(TAG, Log.INFO)) {
                        "Setting disabled calendars to $newDisabledCalendars"
                            .chunked(4064 - TAG.length)
                            .forEach { line -> Log.i(TAG, line) }
                    }
                    settingManager.set(
                        CalendarSyncSettings.SETTING_DISABLED_CALENDARS,
                        ListSetting.newBuilder().addAll(newDisabledCalendars).build() as ListSetting
                    ).subscribe {
                        // The caller's stream gets the setting write's own result, not a value
                        // assumed here.
                        msg.resultStream.setValue(it)
                    }
                }
                .onFailure {
                    if (Log.isLoggable(TAG, Log.ERROR)) {
                        "Could not retrieve disabled calendars list."
                            .chunked(4064 - TAG.length)
                            .forEach { line -> Log.e(TAG, line) }
                    }
                    // If the stored list can't be read, nothing is written and the caller gets
                    // FAILURE.
                    msg.resultStream.setValue(SuccessOrFailure.FAILURE)
                }
        }
    }

    override fun disable(calendar: CalendarInfo): Observable<SuccessOrFailure?> {
        // The stream starts as null and is filled later by the actor; the send is launched rather
        // than awaited, so this method returns without suspending.
        val stream = StateStore<SuccessOrFailure>(null)
        CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
            syncActor.send(CalendarMessage(calendar, ToggleState.DISABLE, stream))
        }
        return stream.toSingle()
    }

    override fun enable(calendar: CalendarInfo): Observable<SuccessOrFailure?> {
        val stream = StateStore<SuccessOrFailure>(null)
        CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
            syncActor.send(CalendarMessage(calendar, ToggleState.ENABLE, stream))
        }
        return stream.toSingle()
    }

    override fun getCalendars(): Observable<Result2<List<AvailableCalendar>, CalendarFetchError>?> {
        val stream = StateStore<Result2<List<AvailableCalendar>, CalendarFetchError>>(null)
        if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Chunks are 4064 minus the tag length, so a 10-character tag gives 4054-character
            // lines.
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Need CALENDAR permission to access list of available calendars."
                    .chunked(4064 - TAG.length)
                    .forEach { line -> Log.w(TAG, line) }
            }
            // Without permission the failure is set before the stream is returned, and no fetch is
            // launched.
            stream.setValue(Result2.failure(CalendarFetchError.PERMISSION_ERROR))
        } else {
            CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
                // The fetch receives this model and the stream, and it publishes its result into
                // that stream.
                CalendarFetchLambda(this@CalendarSyncModelImpl, stream).invoke()
            }
        }
        return stream.toSingle()
    }
}
