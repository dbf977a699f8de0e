/*
 * Applies calendar sync setting updates to CalendarSyncManager by storing the Boolean value
 * through setPairedWatches, then calling updateSyncNow.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.protogen.manager.SettingResult

internal class SettingUpdateHandler(private val owner: CalendarSyncManager) : Function1<SettingResult, Unit> {

    override fun invoke(settingResult: SettingResult) {
        onCalendarSettingUpdated(settingResult)
    }

    fun onCalendarSettingUpdated(settingResult: SettingResult) {
        // A null value is stored as true.
        val syncValue = settingResult.value as Boolean?
        owner.setPairedWatches(syncValue ?: true)
        val tag = CalSyncStartListenerTag.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            val calendarSyncSetting = owner.getPairedWatches().toString()
            "Setting updated: calendar sync enabled = $calendarSyncSetting".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        // Only a value of exactly true passes true here. A null value is stored as true but still
        // passes false.
        owner.updateSyncNow(settingResult.value == true)
    }
}
