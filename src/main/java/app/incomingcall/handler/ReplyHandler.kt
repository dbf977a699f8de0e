/*
 * Acts as a Boolean setting-result callback. When the value is true, it ends the call through
 * CallRejectListener and may send a text; otherwise it logs that call sync is disabled. invoke
 * only forwards to handleSettingResult.
 */
package app.incomingcall.handler

import android.util.Log
import com.google.android.libraries.wear.protogen.manager.SettingResult

internal class ReplyHandler(
    private val handler: CallRejectListener,
    val firstValue: String,
    val secondValue: String
) : (SettingResult<Boolean>) -> Unit {

    override fun invoke(settingResult: SettingResult<Boolean>) {
        handleSettingResult(settingResult)
    }

    fun handleSettingResult(settingResult: SettingResult<Boolean>) {
        if (settingResult.value != true) {
            val tag = CALL_REJECT_LISTENER_TAG
            if (Log.isLoggable(tag, Log.WARN)) {
                // Long messages are logged in chunks that fit into a logcat entry.
                for (chunk in "SETTING_CALL_SYNC disabled".chunked(4064 - tag.length)) {
                    Log.w(tag, chunk)
                }
            }
        } else {
            CallRejectListener.endCallTask(
                handler
            )
            // The call is always ended first. A text is sent only for a non-empty firstValue,
            // which is passed after secondValue.
            if (firstValue.isNotEmpty()) {
                CallRejectListener.sendTextTask(
                    handler, secondValue,
                    firstValue
                )
            }
        }
    }
}
