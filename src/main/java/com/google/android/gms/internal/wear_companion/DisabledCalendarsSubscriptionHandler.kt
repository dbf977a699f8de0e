/*
 * Handles results of the disabled-calendars setting subscription for CalendarSyncManager. invoke
 * passes each result to onDisabledCalendarsResult. That method logs an error result and does
 * nothing else. Any other result is logged as a change and, only when the owner reports sync
 * eligibility, leads to scheduleSync with shouldSyncNow set to true.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.protogen.manager.SettingResult

internal class DisabledCalendarsSubscriptionHandler(private val owner: CalendarSyncManager) : Function1<SettingResult<*>, Unit> {

    override fun invoke(settingResult: SettingResult<*>) {
        onDisabledCalendarsResult(settingResult)
    }

    fun onDisabledCalendarsResult(settingResult: SettingResult<*>) {
        if (settingResult.isError) {
            val tag = CalSyncStartListenerTag.tag
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Error result received for disabled calendars subscription".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
        } else {
            val tag2 = CalSyncStartListenerTag.tag
            if (Log.isLoggable(tag2, Log.INFO)) {
                "Disabled calendars list modified.".chunked(4064 - tag2.length).forEach { Log.i(tag2, it) }
            }
            // When the owner is not eligible, the change is only logged and no sync is scheduled.
            if (owner.isSyncEligible()) {
                owner.scheduleSync(shouldSyncNow = true)
            }
        }
    }
}
