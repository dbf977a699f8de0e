package com.google.android.gms.internal.wear_companion

/**
 * Fetches the current silence-notifications setting value from the settings database.
 */
internal suspend fun SilenceNotificationsSettingFetcher(
    controller: DynamicRingerControllerImpl
): SettingValue {
    // Suspends until the setting value arrives; DumpWithTimeout bounds the wait to one second.
    return controller.settingManager.observe(
        SILENCE_NOTIFICATIONS_SETTING
    ).await()
}
