/*
 * Handles watch messages for outgoing calls. Without the CALL_PHONE permission it logs a warning
 * and drops the message. Otherwise it subscribes to the call sync setting and hands the event and
 * this listener to WatchMessageSettingCallback.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

class OutgoingCallMessageListener(
        internal val context: Context,
        private val settingManager: SettingManager
) : MessageClient.OnMessageReceivedListener {

   /**
    * Context.checkSelfPermission exists only from API 23.
    */
   @TargetApi(23)
   override fun onMessageReceived(messageEvent: MessageEvent) {
      if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) !=
         PackageManager.PERMISSION_GRANTED) {
         val tag = OutgoingCallMsgTag.getTag()
         if (Log.isLoggable(tag, Log.WARN)) {
            // Long messages are split into chunks that fit in one log line.
            "Need CALL_PHONE permission to make calls.".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
         }
         return
      }

      // Every permitted message creates a new subscription. What happens to the event is decided
      // by WatchMessageSettingCallback.
      settingManager.observeSetting(SyncApi.SETTING_CALL_SYNC)
         .subscribe(WatchMessageSettingCallback(messageEvent, this))
   }
}
