/*
 * Handles a wearable message that ends or rejects a call. The payload is parsed as a
 * RejectReasonMessage, and its call ID, reason and text message are logged. The call-sync setting
 * is then subscribed to. When its value is true, an empty call ID triggers endForegroundCall, and
 * any other ID goes to CallSessionController.sendMessage with the reason and text. A disabled
 * setting only logs a warning.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import app.settings.SettingManager

class EndCallMessageListener(
  private val settingManager: SettingManager,
  private val callClient: CallSessionController,
) : MessageClient.OnMessageReceivedListener {

  /**
   * Logs the request, then calls start on the controller with no call ID.
   */
  private fun endForegroundCall() {
    val tag = EndCallLogging.getTag()
    if (Log.isLoggable(tag, Log.INFO)) {
      "endForegroundCall".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    callClient.start()
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    val tag = EndCallLogging.getTag()
    if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      // Split long messages into chunks that fit in a single log entry.
      "onMessageReceived() called with: messageEvent = $messageEvent".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    // The fields are read once, before subscribing, so each callback uses the same parsed values.
    val message = RejectReasonMessage.parseFrom(messageEvent.data)
    val callId = message.callId
    val reason = message.reason
    val textMessage = message.textMessage
    if (Log.isLoggable(tag, Log.INFO)) {
      "onMessageReceived() called with: callId:$callId, reason:$reason, textMessage: $textMessage"
        .chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    val settingsListener = settingManager.getSetting(SyncApi.SETTING_CALL_SYNC)
    settingsListener.subscribe { result ->
      if (result.value == true) {
        // Without a call ID the foreground call is ended.
        if (callId.isEmpty()) {
          endForegroundCall()
        } else {
          // A non-empty call ID passes the reason and text message through unchanged.
          callClient.sendMessage(callId, reason, textMessage)
        }
      } else {
        // A false or null setting value ends up here, and nothing is sent to the controller.
        if (Log.isLoggable(tag, Log.WARN)) {
          "SETTING_CALL_SYNC disabled".chunked(4064 - tag.length).forEach { Log.w(tag, it) } }
      }
    }
  }
}
