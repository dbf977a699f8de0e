/*
 * Receives wearable messages that carry a serialized CallActionRequest and answers the call or
 * silences the ringer. onMessageReceived logs the event, parses the payload, then subscribes to
 * the SETTING_CALL_SYNC setting. The action is dispatched inside that subscription callback, so it
 * runs each time the callback is invoked, and only if the value is exactly true. Answering calls
 * telephony.onStart(). Silencing calls telephony.onDestroy() and then starts IncomingCallService
 * with a ringer-silenced action. A disabled setting and unsupported actions are only logged as
 * warnings.
 */
package app.incomingcall.handler

import android.content.Context
import android.content.Intent
import android.util.Log
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.ServiceLauncher
import app.call.CallController
import com.google.android.gms.internal.wear_companion.CallAction
import com.google.android.gms.internal.wear_companion.CallActionRequest
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.incomingcall.service.IncomingCallService

/**
 * Handles messages that initiate call actions like answering a call or
 * silencing the ringer.
 */
internal class CallActionListener
  constructor(
    private val context: Context,
    private val telephony: CallController,
    private val serviceStarter: ServiceLauncher,
    private val settingManager: SettingManager
  ) : MessageClient.OnMessageReceivedListener {

    // Answering is delegated to telephony.onStart(). The log line is written only when INFO is
    // loggable for the tag.
    private fun acceptCall() {
        val tag = CALL_ACTION_LISTENER_TAG
        // Chunk length is 4064 minus the tag length, so a 20-character tag gives chunks of at most
        // 4044 characters.
        if (Log.isLoggable(tag, Log.INFO)) {
            // Long messages are logged in chunks that fit into a logcat entry.
            for (chunk in "acceptCall".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        telephony.onStart()
    }

    // Silencing calls telephony.onDestroy() first, then notifies IncomingCallService. The order
    // matters only as far as those two calls depend on each other.
    private fun silenceRinger() {
        val tag = CALL_ACTION_LISTENER_TAG
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "silenceRinger".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        telephony.onDestroy()

        // Builds an explicit intent for IncomingCallService with the RINGER_SILENCED action. It is
        // started through serviceStarter, not through the context directly.
        val intent = Intent(context,
            IncomingCallService::class.java).setAction(
            "com.google.android.clockwork.companion.incomingcall.RINGER_SILENCED"
        )
        serviceStarter.startService(intent)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val tag = CALL_ACTION_LISTENER_TAG
        // When LogFlags.isUserBuild() is true the DEBUG level must be loggable, otherwise INFO is enough;
        // either way the line is written with Log.d.
        val loggable = if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)
        if (loggable) {
            for (chunk in "onMessageReceived() called with: messageEvent = $messageEvent".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }

        // The payload is parsed before the setting is checked, so the action and callId are logged
        // even when call sync is off.
        val callAction = CallActionRequest.parseFrom(messageEvent.data)
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "onMessageReceived() called with: action = ${callAction.action}, callId = ${callAction.callId}"
                .chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }

        val setting = (SyncApi.SETTING_CALL_SYNC)
        settingManager.getSetting(setting).subscribe { settingResult ->
            if (settingResult.value != true) {
                // A null or false value counts as disabled, because only an exact true reaches the
                // dispatch branch.
                val logTag = CALL_ACTION_LISTENER_TAG
                if (Log.isLoggable(logTag, Log.WARN)) {
                    for (chunk in "SETTING_CALL_SYNC disabled".chunked(4064 - logTag.length)) {
                        Log.w(logTag, chunk)
                    }
                }
            } else {
                // Only ACTION_ANSWER and ACTION_SILENCE are acted on. Any other enum value is
                // logged by its name and dropped.
                when (callAction.action) {
                    CallAction.ACTION_ANSWER -> acceptCall()
                    CallAction.ACTION_SILENCE -> silenceRinger()
                    else -> {
                        val logTag = CALL_ACTION_LISTENER_TAG
                        if (Log.isLoggable(logTag, Log.WARN)) {
                            for (chunk in "action not supported: ${callAction.action.name}".chunked(4064 - logTag.length)) {
                                Log.w(logTag, chunk)
                            }
                        }
                    }
                }
            }
        }
    }
}
