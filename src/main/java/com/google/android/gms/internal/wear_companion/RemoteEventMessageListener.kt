/*
 * Turns incoming wearable messages into received-event objects that observers read from two
 * stores. After zzc() registers this listener under the prefix from zzty.zzb.zzb(), each message
 * goes through onMessageReceived. That method drops paths outside the prefix, reads the payload
 * through zztn.zzc and sorts the result by event type code. Account deep links go into the store
 * returned by zza(). OTA, battery-fully-charged and watch-off-charger events share the store
 * returned by zzb(). Each stored event carries the sender's node id, event.zzd() and the shared
 * RemoteEventHandler.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.remoteevent.AccountDeepLinkRemoteEvent
import com.google.android.libraries.wear.companion.remoteevent.BatteryFullyChargedRemoteEvent
import com.google.android.libraries.wear.companion.remoteevent.OtaNotificationRemoteEvent
import com.google.android.libraries.wear.companion.remoteevent.WatchOffChargerRemoteEvent
import remoteevents.ReceivedDeepLinkEvent
import remoteevents.ReceivedRemoteEvent
import remoteevents.RemoteEventHandler

internal class RemoteEventMessageListener
internal constructor(
  private val messageClientReceiver: MessageListenerRegistry,
  private val remoteEventHandler: RemoteEventHandler
) : MessageClient.OnMessageReceivedListener {

  // Holds null until the first account deep link arrives.
  private val zzc = LatestValueStore<ReceivedDeepLinkEvent<*>>(null)

  fun zza(): LatestValueStore<ReceivedDeepLinkEvent<*>> = zzc

  // Three event types write into this one store, so observers tell them apart by the generic type
  // of the stored object.
  private val zzd = LatestValueStore<ReceivedRemoteEvent<*>>(null)

  fun zzb(): LatestValueStore<ReceivedRemoteEvent<*>> = zzd

  // This must run before onMessageReceived can be called for remote events.
  // RemoteEventStartupListener.reset calls it right after queueing its supported-events write.
  fun zzc() {
    messageClientReceiver.addListener(zzty.zzb.zzb(), this)
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    // A message under any other path is only logged, and neither store changes.
    if (!messageEvent.path.startsWith(zzty.zzb.zzb())) {
      val tag = RemoteEventMessageListenerTag.getTag()
      if (Log.isLoggable(tag, Log.WARN)) {
        // The text is cut so each log line holds at most 4064 minus the tag length characters. For
        // example, a 20-character tag gives pieces of 4044 characters.
        for (line in
          "Message path not recognized: ${messageEvent.path}. Skipping event"
            .chunked(4064 - tag.length)) {
          Log.w(tag, line)
        }
      }
      return
    }

    val event = zztn.zzc(messageEvent.data)
    val tag = RemoteEventMessageListenerTag.getTag()
    if (Log.isLoggable(tag, Log.INFO)) {
      for (line in
        "Message received from path: ${messageEvent.path} and event type: ${event.zza()}"
          .chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    // Each branch compares the parsed code with an EventType's zza() value. A code that matches
    // none of the four branches only reaches the warning at the end.
    if (event.zza() == EventType.EVENT_TYPE_ACCOUNT_DEEPLINK.zza()) {
      zzc.setValue(
        ReceivedDeepLinkEvent<AccountDeepLinkRemoteEvent>(
          messageEvent.sourceNodeId,
          event.zzd(),
          AccountDeepLinkRemoteEvent,
          remoteEventHandler
        )
      )
    } else if (event.zza() == EventType.EVENT_TYPE_OTA_NOTIFICATION.zza()) {
      zzd.setValue(
        ReceivedRemoteEvent<OtaNotificationRemoteEvent>(
          messageEvent.sourceNodeId,
          event.zzd(),
          OtaNotificationRemoteEvent,
          remoteEventHandler
        )
      )
    } else if (event.zza() == EventType.EVENT_TYPE_BATTERY_FULLY_CHARGED.zza()) {
      zzd.setValue(
        ReceivedRemoteEvent<BatteryFullyChargedRemoteEvent>(
          messageEvent.sourceNodeId,
          event.zzd(),
          BatteryFullyChargedRemoteEvent,
          remoteEventHandler
        )
      )
    } else if (event.zza() == EventType.EVENT_TYPE_WATCH_OFF_CHARGER.zza()) {
      zzd.setValue(
        ReceivedRemoteEvent<WatchOffChargerRemoteEvent>(
          messageEvent.sourceNodeId,
          event.zzd(),
          WatchOffChargerRemoteEvent,
          remoteEventHandler
        )
      )
    } else {
      val warnTag = RemoteEventMessageListenerTag.getTag()
      if (Log.isLoggable(warnTag, Log.WARN)) {
        for (line in
          "Remote event ${event.zza()} not yet supported.".chunked(4064 - warnTag.length)) {
          Log.w(warnTag, line)
        }
      }
    }
  }
}
