/*
 * Builds the callback that receives each update of a shared boolean setting. It stores the value
 * in blockSilentNotifications and completes settingLoaded so that coroutines waiting on it can
 * continue. Later updates call complete again, which has no effect once the deferred is completed.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.protogen.SharedSetting
import com.google.android.libraries.wear.protogen.manager.SettingResult

/** Stores each new value of [setting], falling back to its default, and marks the setting as loaded. */
internal fun SilentNotificationFilterModelImpl.startListeningToSettingSuspendLambda(
    setting: SharedSetting<Boolean>,
): suspend (SettingResult<Boolean>) -> Unit = { result ->
    blockSilentNotifications =
        if (!result.isError && !result.isAbsent) {
            // Only a result that is neither an error nor absent supplies its value. Otherwise the
            // setting's fallback is used, and true when that is null too, so blocking is the
            // default.
            result.value!!
        } else {
            setting.fallbackValue ?: true
        }
    val tag = SilentNotificationFilterModelTag.tag()
    if (Log.isLoggable(tag, Log.INFO)) {
        for (chunk in
            "Block silent notifications setting changed: $blockSilentNotifications"
                .chunked(4064 - tag.length)) {
            Log.i(tag, chunk)
        }
    }
    settingLoaded.complete(Unit)
}
