/*
 * Turns a watch message into a phone call placed on the phone. The message bytes are parsed as a
 * ProtoMessage and its name field is taken as the number. The call goes ahead only after three
 * checks in order: CALL_PHONE is held, the call sync setting is true, and the number is non-empty.
 * Each failed check logs a warning and stops. Below SDK 31 it also sends a disconnected
 * outgoing-call record to every paired watch.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.watch.WatchApi
import app.settings.SettingManager
import com.google.android.libraries.wear.companion.watch.PairedWatch

/**
 * A [MessageClient.OnMessageReceivedListener] implementation that listens for outgoing phone calls
 * and makes the call on the phone side.
 */
class PhoneCallMessageListener(
  private val context: Context,
  private val settingManager: SettingManager,
  private val messageClientSender: MessageSender,
  private val watchApi: WatchApi,
) : MessageClient.OnMessageReceivedListener {
  override fun onMessageReceived(messageEvent: MessageEvent) {
    if (
      Log.isLoggable(
        CallDialRequestTag.TAG,
        if (isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      // Messages are split into chunks that fit into a single log line.
      "onMessageReceived() called with: messageEvent = $messageEvent"
        .chunked(4064 - CallDialRequestTag.TAG.length)
        .forEach {
          Log.d(CallDialRequestTag.TAG, it)
        }
    }

    val protoMessage = ProtoMessage.parseFrom(messageEvent.data)
    // The name field carries the phone number.
    val number = protoMessage.name
    if (Log.isLoggable(CallDialRequestTag.TAG, Log.INFO)) {
      "onMessageReceived() called with: number = $number"
        .chunked(4064 - CallDialRequestTag.TAG.length)
        .forEach {
          Log.i(CallDialRequestTag.TAG, it)
        }
    }
    // The permission is checked first, so without CALL_PHONE the setting is never read.
    if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) !=
      PackageManager.PERMISSION_GRANTED
    ) {
      if (Log.isLoggable(CallDialRequestTag.TAG, Log.WARN)) {
        "Need CALL_PHONE permission to make calls."
          .chunked(4064 - CallDialRequestTag.TAG.length)
          .forEach {
            Log.w(CallDialRequestTag.TAG, it)
          }
      }
    } else {
      // The dial happens inside the subscription, so it runs only when the setting stream delivers
      // a value; false and null both count as disabled.
      settingManager.getSetting(SyncApi.SETTING_CALL_SYNC).subscribe { setting ->
        if (setting.value != true) {
          if (Log.isLoggable(CallDialRequestTag.TAG, Log.WARN)) {
            "SETTING_CALL_SYNC disabled".chunked(4064 - CallDialRequestTag.TAG.length).forEach {
              Log.w(CallDialRequestTag.TAG, it)
            }
          }
        } else {
          // Catches both a missing number and "".
          if (number.isNullOrEmpty()) {
            if (Log.isLoggable(CallDialRequestTag.TAG, Log.WARN)) {
              "null or empty phone number: $number"
                .chunked(4064 - CallDialRequestTag.TAG.length)
                .forEach {
                  Log.w(CallDialRequestTag.TAG, it)
                }
            }
          } else {
            if (Log.isLoggable(CallDialRequestTag.TAG, Log.INFO)) {
              "starting call activity, phoneNumber: $number"
                .chunked(4064 - CallDialRequestTag.TAG.length)
                .forEach {
                  Log.i(CallDialRequestTag.TAG, it)
                }
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a plain
            // Context rather than an Activity.
            context.startActivity(
              Intent(Intent.ACTION_CALL)
                .setData(Uri.fromParts("tel", number, null))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // Older versions also get the call removed on the paired watches.
            if (Build.VERSION.SDK_INT < 31) {
              // The number serves as both the session id and the phone number of a DISCONNECTED
              // outgoing call with code CALL_PULLED.
              val call: CallRequest2 =
                CallRequest2.newBuilder()
                  .setState(ConnectionState2.STATE_DISCONNECTED)
                  .setCallAction(
                    DisconnectInfo.newBuilder()
                      .setCode(DisconnectCode.DISCONNECT_CODE_CALL_PULLED)
                      .build() as DisconnectInfo
                  )
                  .setSessionId(number)
                  .setPhoneNumber(number)
                  .setCallStatus(Direction.DIRECTION_OUTGOING)
                  .build() as CallRequest2
              if (Log.isLoggable(CallDialRequestTag.TAG, Log.INFO)) {
                "deleting outgoing call, call: $call"
                  .chunked(4064 - CallDialRequestTag.TAG.length)
                  .forEach {
                    Log.i(CallDialRequestTag.TAG, it)
                  }
              }
              // If the paired-watch list has no current value or holds a failure, getOrNull gives
              // null and the loop sends nothing.
              for (peerId in
                watchApi.pairedWatches.currentValue?.getOrNull()?.map {
                  pairedWatch: PairedWatch -> pairedWatch.peerId
                } ?: emptyList()) {
                // Each paired watch gets the same serialized call on the call RPC path.
                messageClientSender.sendMessage(
                  peerId,
                  CallServiceDefinitions.callRpc.path,
                  call.toByteArray(),
                )
              }
            }
          }
        }
      }
    }
  }
}
