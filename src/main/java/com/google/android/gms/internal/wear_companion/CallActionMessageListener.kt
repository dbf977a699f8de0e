/*
 * Handles a wearable message that carries a serialized call action request. The raw event is
 * logged first, then the payload is parsed and its action and call ID are logged. The call-sync
 * setting is then subscribed to, and the parsed action is sent to
 * CallSessionController.performAction only when the setting's value is true.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import app.settings.SettingManager

class CallActionMessageListener(
  private val callClient: CallSessionController,
  private val settingManager: SettingManager
) : MessageClient.OnMessageReceivedListener {

  override fun onMessageReceived(messageEvent: MessageEvent) {
    val tag = CallActionLogging.getTag()
    // User builds check the DEBUG level and other builds check INFO, but both write through Log.d.
    if ((if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO))) {
      // Split long messages into chunks that fit in a single log entry.
      "onMessageReceived() called with: messageEvent = $messageEvent".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    val request = CallActionRequest.parseFrom(messageEvent.data)
    if (Log.isLoggable(tag, Log.INFO)) {
      "onMessageReceived() called with: action = ${request.action}, callId = ${request.callId}"
        .chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    val settingsListener = settingManager.getSetting(SyncApi.SETTING_CALL_SYNC)
    // The request is captured by the callback, so the action runs each time the setting delivers
    // true; a false or null value only logs a warning.
    settingsListener.subscribe { result ->
      if (result.value == true) {
        callClient.performAction(request.callId, request.action)
      } else {
        if (Log.isLoggable(tag, Log.WARN)) {
          "SETTING_CALL_SYNC disabled".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
        }
      }
    }
  }
}
