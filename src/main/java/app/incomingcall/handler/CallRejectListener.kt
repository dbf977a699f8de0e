/*
 * Handles call-reject requests that arrive as wearable messages. onMessageReceived decodes a
 * RejectReasonMessage, logs its fields, and passes the text message and call id to a ReplyHandler
 * subscribed to the call-sync setting. The private endCall and sendText do the telephony and SMS
 * work, and the companion object exposes them so that handler can reach them. No state is kept
 * between messages, and every request creates its own ReplyHandler and subscription.
 */
package app.incomingcall.handler

import android.telephony.SmsManager
import android.text.TextUtils
import android.util.Log
import app.call.IncomingCallServiceState
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.LogFlags
import app.call.CallController
import com.google.android.gms.internal.wear_companion.RejectReasonMessage
import com.google.android.gms.internal.wear_companion.callId
import com.google.android.gms.internal.wear_companion.textMessage
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

/**
 * Holds the three collaborators of the reject flow: the CallController that stops the ringing
 * call, the SmsManager that sends the reply text, and the SettingManager whose call-sync setting
 * is observed for every request.
 */
class CallRejectListener(
    private val telephony: CallController,
    private val smsManager: SmsManager,
    private val settingManager: SettingManager,
) : MessageClient.OnMessageReceivedListener {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // The Log.d output is gated at DEBUG level only when LogFlags.isUserBuild() is true; otherwise the
        // INFO level check gates the same debug lines.
        CallRejectListenerKey.getKey().let { tag ->
            val isLoggable = if (LogFlags.isUserBuild()) {
                Log.isLoggable(
                    tag,
                    Log.DEBUG
                )
            } else {
                Log.isLoggable(
                    tag,
                    Log.INFO
                )
            }
            if (isLoggable) {
                // Long messages are split into chunks that fit logcat's line limit
                "onMessageReceived() called with: messageEvent = $messageEvent"
                    .chunked(4064 - tag.length)
                    .forEach { Log.d(tag, it) }
            }
        }
        // The payload is decoded and logged before the call-sync setting is observed, so this
        // logging happens for every request whatever that setting holds.
        RejectReasonMessage.parseFrom(messageEvent.data).let { rejectRequest ->
            val callId = rejectRequest.callId
            // reason is read only for the INFO log below, and nothing in this method acts on it.
            val reason = rejectRequest.reason
            val textMessage = rejectRequest.textMessage
            CallRejectListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.INFO
                    )
                ) {
                    val message = "onMessageReceived() called with: callId:" +
                            "$callId, reason:" +
                            "$reason, textMessage: $textMessage"
                    // With a 20-character tag each chunk holds at most 4044 characters, so a
                    // 9000-character message is written as three entries of 4044, 4044 and 912
                    // characters.
                    message.chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                }
            }
            // This method does not end the call or send the text itself; ReplyHandler receives
            // this listener, textMessage and callId, and it reaches endCall and sendText through
            // the companion functions below.
            settingManager.observeSetting(SyncApi.SETTING_CALL_SYNC)
                .subscribe(ReplyHandler(this@CallRejectListener, textMessage, callId))
        }
    }

    /**
     * Ends the ringing call through CallController.onStop, unless
     * IncomingCallServiceState.isEnabled() returns true, in which case it only logs a warning and
     * leaves the call alone.
     */
    private fun endCall() {
        // The check comes before the "endCall" info line, so a skipped request never logs endCall.
        if (IncomingCallServiceState.isEnabled()) {
            CallRejectListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.WARN
                    )
                ) {
                    val message = "Unable to end RINGING call while another call is OFFHOOK. Ignoring."
                    message.chunked(4064 - tag.length).forEach { Log.w(tag, it) }
                }
            }
            return
        }
        CallRejectListenerKey.getKey().let { tag ->
            if (Log.isLoggable(
                    tag,
                    Log.INFO
                )
            ) {
                "endCall".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        telephony.onStop()
    }

    /**
     * Sends the reject reply as an SMS. A null or empty number or text ends the method after a
     * warning, and the number is checked first, so when both are missing only the number warning
     * is logged.
     */
    private fun sendText(phoneNumber: String?, text: String?) {
        CallRejectListenerKey.getKey().let { tag ->
            if (Log.isLoggable(
                    tag,
                    Log.INFO
                )
            ) {
                val message = "sendText: phoneNumber: $phoneNumber, text: $text"
                message.chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        // The explicit null test also smart-casts phoneNumber to String for sendTextMessage below.
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
            CallRejectListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.WARN
                    )
                ) {
                    val message = "Didn't receive phone number in RPC, phoneNumber: $phoneNumber, text: $text"
                    message.chunked(4064 - tag.length).forEach { Log.w(tag, it) }
                }
            }
            return
        }
        if (text == null || TextUtils.isEmpty(text)) {
            CallRejectListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.WARN
                    )
                ) {
                    val message = "Didn't receive text message in RPC, phoneNumber: $phoneNumber, text: $text"
                    message.chunked(4064 - tag.length).forEach { Log.w(tag, it) }
                }
            }
            return
        }
        try {
            // A null service-center address makes SmsManager use the default SMSC, and because no
            // sent or delivery PendingIntent is passed, the outcome of the send is not reported
            // back here.
            smsManager.sendTextMessage(phoneNumber, null as String?, text, null, null)
        } catch (e: Exception) {
            CallRejectListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.WARN
                    )
                ) {
                    val message = "Failed to send a text message"
                    message.chunked(4064 - tag.length).forEach { Log.w(tag, it, e) }
                }
            }
        }
    }

    /** What the setting's handler ([ReplyHandler]) runs once call sync is on. */
    internal companion object {
        /**
         * Forwards to the private endCall, so the isEnabled check there applies to every caller.
         */
        fun endCallTask(listener: CallRejectListener) = listener.endCall()

        /**
         * Forwards without any checks of its own; the null and empty handling lives in sendText.
         */
        fun sendTextTask(listener: CallRejectListener, phoneNumber: String?, text: String?) =
            listener.sendText(phoneNumber, text)
    }
}
