/*
 * Takes the paired-watches lookup result for CalendarSyncManager and stores whether any watch is
 * paired through setCalendarSyncSetting. It then calls updateSyncNow(false).
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import result.Failure
import result.Result2

internal class PairedWatchesHandler(private val owner: CalendarSyncManager) : Function1<Any, Unit> {

    override fun invoke(result: Any) {
        // The argument is cast to Result2 and its value is unwrapped; any other type throws
        // ClassCastException.
        onPairedWatchesResult((result as Result2<*>).value)
    }

    fun onPairedWatchesResult(result: Any?) {
        // A Failure or a null value becomes null, so only a non-empty collection stores true.
        val watchList = if (result is Failure) null else result as Collection<*>?
        owner.setCalendarSyncSetting(watchList != null && !watchList.isEmpty())
        val tag = CalSyncStartListenerTag.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            val calendarSyncSetting = owner.getCalendarSyncSetting().toString()
            "Found paired watches: $calendarSyncSetting".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        owner.updateSyncNow(false)
    }
}
