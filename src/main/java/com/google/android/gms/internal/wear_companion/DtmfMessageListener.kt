/*
 * Handles a wearable message that asks for a DTMF tone on a call. The payload is parsed as a
 * StatusMessage: its address is used as the call ID and its status string as the tone. When the
 * call-sync setting delivers true, a one-character status is sent through
 * CallSessionController.sendDtmfTone. Longer or empty strings, and a disabled setting, only log
 * warnings.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import app.settings.SettingManager

class DtmfMessageListener(
  private val callClient: CallSessionController,
  private val settingManager: SettingManager
) : MessageClient.OnMessageReceivedListener {

  override fun onMessageReceived(messageEvent: MessageEvent) {
    val tag = DtmfLogging.getTag()
    if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      // Split long messages into chunks that fit in a single log entry.
      "onMessageReceived() called with: messageEvent = $messageEvent".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }
    val statusMessage = StatusMessage.parseFrom(messageEvent.data)
    if (Log.isLoggable(tag, Log.INFO)) {
      "onMessageReceived() called with: callId = ${statusMessage.address}"
        .chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    val settingsListener = settingManager.getSetting(SyncApi.SETTING_CALL_SYNC)
    settingsListener.subscribe { result ->
      if (result.value == true) {
        // Only a single character is sent: status "5" sends '5', while "" or "12" logs a warning
        // and sends nothing.
        if (statusMessage.status.length == 1) {
          callClient.sendDtmfTone(statusMessage.address, statusMessage.status[0])
        } else {
          if (Log.isLoggable(tag, Log.WARN)) {
            "DTMF codes must be one character".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
          }
        }
      } else {
        if (Log.isLoggable(tag, Log.WARN)) {
          "SETTING_CALL_SYNC disabled".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
        }
      }
    }
  }
}
