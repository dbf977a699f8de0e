/*
 * Handles the call sync setting delivered for one watch message. If the setting is true, the
 * message bytes are decoded as a CallCommand, and an ACTION_CALL to its phone number is started
 * only when commandValue equals 3. Every other case only logs.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.protogen.manager.SettingResult

/** Starts the phone call requested by a watch message when call sync is enabled. */
internal class WatchMessageSettingCallback constructor(
  private val event: MessageEvent,
  private val parent: OutgoingCallMessageListener,
) : Function1<SettingResult<Boolean>, Unit> {
  /**
   * Delegates, so an instance can be passed wherever a function of SettingResult is expected.
   */
  override fun invoke(it: SettingResult<Boolean>): Unit = onWatchCallSettingChanged(it)

  fun onWatchCallSettingChanged(setting: SettingResult<Boolean>) {
    if (setting.value != true) {
      if (Log.isLoggable(OutgoingCallMsgTag.TAG, Log.WARN)) {
        // Messages are split into chunks that fit into a single log line.
        "SETTING_CALL_SYNC disabled".chunked(4064 - OutgoingCallMsgTag.TAG.length).forEach {
          Log.w(OutgoingCallMsgTag.TAG, it)
        }
      }
    } else {
      // The message bytes are decoded only after the setting check passes.
      val phoneCall: CallCommand = CallCommand.fromByteArray(event.data)
      // Any commandValue other than 3 logs an error and starts nothing.
      if (phoneCall.commandValue == 3) {
        parent.context
          .startActivity(
            Intent(Intent.ACTION_CALL)
              .setData(Uri.fromParts("tel", phoneCall.phoneNumber, null))
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          )
      } else {
        if (Log.isLoggable(OutgoingCallMsgTag.TAG, Log.ERROR)) {
          "Unable to start activity with data from watch message"
            .chunked(4064 - OutgoingCallMsgTag.TAG.length)
            .forEach {
              Log.e(OutgoingCallMsgTag.TAG, it)
            }
        }
      }
    }
  }
}
