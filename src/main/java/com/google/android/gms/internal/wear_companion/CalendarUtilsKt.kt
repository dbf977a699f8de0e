/*
 * Fetches the disabled-calendars list setting through SettingManager, awaiting the result, and
 * returns it as a Result2. An error result becomes failure(Unit). An absent setting becomes
 * success with an empty list. Otherwise the setting's items are returned as Ints.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.SharedSetting
import com.google.android.libraries.wear.protogen.manager.SettingResult
import result.Result2
import app.settings.SettingManager
import app.companion.CalendarSyncSettings
import app.companion.ListSetting

suspend fun getDisabledCalendarsList(settingManager: SettingManager): Result2<List<Int>, Unit> {
    val setting: SharedSetting<ListSetting> = CalendarSyncSettings.SETTING_DISABLED_CALENDARS
    val value: SettingResult<ListSetting> = settingManager.fetch(setting).await()
    if (value.isError) {
        return Result2.failure(Unit)
    }
    if (value.isAbsent) {
        return Result2.success(emptyList())
    }
    val value2 = value.value!! as ListSetting
    // Each item is cast to Int, so an item of any other type throws ClassCastException.
    return Result2.success(value2.getItems().map { it as Int })
}
