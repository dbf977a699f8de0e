/*
 * Turns each reported value of the call sync setting into a Boolean and passes any change to the
 * owning OutgoingCallStartupListener. When the value is absent, the setting's fallback is also
 * written back to the setting. The owner's onStateChanged then works out which phone listeners
 * should be registered.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.libraries.wear.protogen.manager.SettingResult

internal class CallSyncSettingListener(private val owner: OutgoingCallStartupListener) : (SettingResult<Boolean>) -> Unit {

    override fun invoke(it: SettingResult<Boolean>) {
        handleSettingResult(it)
    }

    fun handleSettingResult(it: SettingResult<Boolean>) {
        // The fallback branch runs only when the value is absent, there is no error and a fallback
        // exists. In every other case the raw value is used, and an error or null value resolves
        // to false.
        val callSyncEnabled = if (it.isAbsent && !it.isError && SyncApi.SETTING_CALL_SYNC.fallbackValue != null) {
            val tag = OutCallStartupTag.tag
            if (Log.isLoggable(tag, Log.INFO)) {
                // Long messages are split into chunks that fit in one log line.
                "Setting SETTING_CALL_SYNC to fallback: ${SyncApi.SETTING_CALL_SYNC.fallbackValue}"
                        .chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            owner.settingManager.updateSetting(
                SyncApi.SETTING_CALL_SYNC,
                SyncApi.SETTING_CALL_SYNC.fallbackValue
            )
            SyncApi.SETTING_CALL_SYNC.fallbackValue!!
        } else {
            (it.value as Boolean?) ?: false
        }
        // The owner's field starts as null, so the first result always counts as a change. After
        // that, repeating the same value causes no re-registration.
        if (owner.callSyncEnabled != callSyncEnabled) {
            val tag = OutCallStartupTag.tag
            if (Log.isLoggable(tag, Log.INFO)) {
                "Setting changed, old: ${owner.callSyncEnabled}, new: $callSyncEnabled"
                        .chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            owner.callSyncEnabled = callSyncEnabled
            owner.onStateChanged()
        }
    }

}
