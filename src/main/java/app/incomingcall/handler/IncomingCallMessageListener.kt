/*
 * Answers phone-status requests from a connected wearable node. Every incoming message is checked
 * against the call-sync setting. Only when that setting is true and the path is the
 * phone_status_request path does it decode a PhoneStatusMessage, read the TelephonyManager call
 * state, and send a PhoneStatusMessage back to the sender on the phone_status_result path.
 * Messages with any other path, or that arrive while the setting is false or null, get no reply,
 * and the listener keeps no state between messages.
 */
package app.incomingcall.handler

import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.PhoneCallState
import com.google.android.gms.internal.wear_companion.PhoneStatusMessage
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

/**
 * messageClient is the MessageSender used for the reply, and telephonyManager supplies the call
 * state that is read when the reply is built.
 */
class IncomingCallMessageListener(
    private val messageClient: MessageSender,
    private val telephonyManager: TelephonyManager,
    private val settingManager: SettingManager,
) : MessageClient.OnMessageReceivedListener {


    override fun onMessageReceived(messageEvent: MessageEvent) {
        IncomingCallMessageListenerKey.getKey().let { tag ->
            if (Log.isLoggable(
                    tag,
                    Log.INFO
                )
            ) {
                val value = messageEvent.toString()
                // Long messages are split into chunks that fit logcat's line limit
                "onMessageReceived $value".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        // The whole reply is built inside the subscribe callback, so nothing is sent until the
        // setting delivers a value.
        settingManager.observeSetting(SyncApi.SETTING_CALL_SYNC)
            .subscribe { settingResult ->
                if (settingResult.value != true) {
                    IncomingCallMessageListenerKey.getKey().let { tag ->
                        if (Log.isLoggable(
                                tag,
                                Log.WARN
                            )
                        ) {
                            val message = "SETTING_CALL_SYNC disabled"
                            message.chunked(4064 - tag.length).forEach { Log.w(tag, it) }
                        }
                    }
                    return@subscribe
                } else if (messageEvent.path == "/incomingcall/incoming_call/phone_status_request") {
                    // Only this exact path gets a reply; any other path falls through the if
                    // chain, and the callback ends without sending anything.
                    PhoneStatusMessage.zzc(messageEvent.data).let { statusRequest ->
                        IncomingCallMessageListenerKey.getKey().let { tag ->
                            if (Log.isLoggable(
                                    tag,
                                    Log.INFO
                                )
                            ) {
                                val value = telephonyManager.callState.toString()
                                "telephony manager call state $value"
                                    .chunked(4064 - tag.length)
                                    .forEach { Log.i(tag, it) }
                            }
                        }
                        // A new builder is made for each request, and its result, taken through
                        // zzb().zze(), is the payload sent back.
                        val builder = PhoneStatusMessage.zzb()
                        // The reply copies statusRequest.zza() when statusRequest.zzd() is true;
                        // otherwise it carries 0.
                        builder.zza(
                            if (statusRequest.zzd()) {
                                statusRequest.zza()
                            } else {
                                0
                            }
                        )
                        // LGE devices can report the vendor-specific call state 101, handled like ringing
                        if (Build.MANUFACTURER == "LGE" && telephonyManager.callState == 101) {
                            builder.zzc(PhoneCallState.zzb)
                        } else {
                            // callState is read again here, separately from the reads used for
                            // logging and for the LGE check. Any value other than IDLE, RINGING
                            // and OFFHOOK matches no branch, for example 101 on a non-LGE device.
                            // In that case zzc is never called, and the reply keeps the builder's
                            // default state.
                            when (telephonyManager.callState) {
                                TelephonyManager.CALL_STATE_IDLE -> {
                                    builder.zzc(PhoneCallState.zza)
                                }

                                TelephonyManager.CALL_STATE_RINGING -> {
                                    builder.zzc(PhoneCallState.zzb)
                                }

                                TelephonyManager.CALL_STATE_OFFHOOK -> {
                                    builder.zzc(PhoneCallState.zzc)
                                }
                            }
                        }
                        // Replies to the requesting node, leaving the last send parameter at its default
                        messageClient.sendMessage(
                            messageEvent.sourceNodeId,
                            "/incomingcall/incoming_call/phone_status_result",
                            builder.zzb().zze(),
                        )
                    }
                }
            }
    }
}
