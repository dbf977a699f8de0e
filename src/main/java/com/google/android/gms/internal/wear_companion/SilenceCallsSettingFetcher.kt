/*
 * Returns the silence-calls setting by awaiting the setting manager's observation of it.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun SilenceCallsSettingFetcher(
    controller: DynamicRingerControllerImpl
): SettingValue {
    return controller.settingManager.observe(
        SILENCE_CALLS_SETTING
    ).await()
}
