/*
 * Routes incoming-call messages by their path to silence the ringer, answer, reject, or send a
 * quick reply. Each runs only when the call-sync setting reports true. onMessageReceived logs the
 * event and observes SETTING_CALL_SYNC. Inside that subscription callback, it matches
 * messageEvent.path against four fixed paths, and unmatched paths are ignored without a log.
 * Answer, reject and silence use CallController's onStart, onStop and onDestroy, and silence also
 * starts IncomingCallService with a ringer-silenced action. A quick reply sends an SMS through
 * SmsManager and then ends the call.
 */
package app.incomingcall.handler

import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import android.util.Log
import app.call.IncomingCallServiceState
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.ServiceLauncher
import app.call.CallController
import com.google.android.gms.internal.wear_companion.observe
import com.google.android.gms.internal.wear_companion.QuickReplyRequest
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.incomingcall.service.IncomingCallService

/** Received call rpcs and executing the actions needed. */
internal class IncomingCallListener
constructor(
  private val context: Context,
  private val serviceStarter: ServiceLauncher,
  private val telephony: CallController,
  private val smsManager: SmsManager,
  private val settingManager: SettingManager
) : MessageClient.OnMessageReceivedListener {

  private fun acceptCall() {
    val tag = INCOMING_CALL_LISTENER_TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      // Long messages are logged in chunks that fit into a logcat entry.
      for (chunk in "acceptCall".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    telephony.onStart()
  }

  // Rejecting is skipped while IncomingCallServiceState.isEnabled() is true; the warning ties this
  // state to another call being off-hook. Otherwise the call ends through telephony.onStop().
  private fun endCall() {
    if (IncomingCallServiceState.isEnabled()) {
      val tag = INCOMING_CALL_LISTENER_TAG
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "Unable to end RINGING call while another call is OFFHOOK. Ignoring."
          .chunked(4064 - tag.length)) {
          Log.w(tag, chunk)
        }
      }
      return
    }
    val tag = INCOMING_CALL_LISTENER_TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "endCall".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    telephony.onStop()
  }

  // The value from zzc() becomes the destination number and zzb() the message body. If either is
  // null or empty, the method warns and returns, so no SMS is attempted.
  private fun sendQuickReply(quickReplyRequest: QuickReplyRequest) {
    val phoneNumber = quickReplyRequest.zzc()
    if (phoneNumber == null || phoneNumber.isEmpty()) {
      val tag = INCOMING_CALL_LISTENER_TAG
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "Didn't receive phone number in RPC: $quickReplyRequest".chunked(4064 - tag.length)) {
          Log.w(tag, chunk)
        }
      }
      return
    }

    val text = quickReplyRequest.zzb()
    if (text == null || text.isEmpty()) {
      val tag = INCOMING_CALL_LISTENER_TAG
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "Didn't receive text message in RPC: $quickReplyRequest".chunked(4064 - tag.length)) {
          Log.w(tag, chunk)
        }
      }
      return
    }

    try {
      // Sent as a single-part SMS with no sent or delivery PendingIntents, so the result is not
      // reported back. Any exception is caught and only logged.
      smsManager.sendTextMessage(phoneNumber, null, text, null, null)
    } catch (e: Exception) {
      val tag = INCOMING_CALL_LISTENER_TAG
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "Failed to send a text message:  $e".chunked(4064 - tag.length)) {
          Log.w(tag, chunk)
        }
      }
    }
  }

  private fun silenceRinger() {
    val tag = INCOMING_CALL_LISTENER_TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "silenceRinger".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    telephony.onDestroy()

    val intent =Intent(context,
      IncomingCallService::class.java).setAction(
      "com.google.android.clockwork.companion.incomingcall.RINGER_SILENCED"
    )
    serviceStarter.startService(intent)
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    val tag = INCOMING_CALL_LISTENER_TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "onMessageReceived $messageEvent".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }

    val setting = (SyncApi.SETTING_CALL_SYNC)
    // Uses the observe extension rather than getSetting. The log line above is written whatever
    // the setting value is.
    settingManager.observe(setting).subscribe { settingResult ->
      if (settingResult.value != true) {
        val logTag = INCOMING_CALL_LISTENER_TAG
        if (Log.isLoggable(logTag, Log.WARN)) {
          for (chunk in "SETTING_CALL_SYNC disabled".chunked(4064 - logTag.length)) {
            Log.w(logTag, chunk)
          }
        }
      } else {
        when (messageEvent.path) {
          "/incomingcall/incoming_call/silence_ringer_action" -> silenceRinger()
          "/incomingcall/incoming_call/answer_call_action" -> acceptCall()
          "/incomingcall/incoming_call/reject_call_action" -> endCall()
          "/incomingcall/incoming_call/quick_reply" -> {
            // The quick-reply payload is parsed only for this path and only once call sync is
            // confirmed true.
            val quickReplyRequest = QuickReplyRequest.zza(messageEvent.data)
            sendQuickReply(quickReplyRequest)
            // endCall runs even when sendQuickReply returned early because the number or text was
            // missing. endCall can itself be skipped when the service state is enabled.
            endCall()
          }
        }
      }
    }
  }

  companion object
}
