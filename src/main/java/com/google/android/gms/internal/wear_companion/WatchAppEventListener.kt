/*
 * Converts each data change under the listened path into a WatchAppEvent and pushes it into the
 * producer channel it was given. The package name comes from the item URI's last path segment. A
 * changed item becomes an update carrying the parsed timestamp and count, and any other event type
 * becomes a removal.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/** A listener for extracting watch app events. */
internal class WatchAppEventListener(private val scope: ProducerScope<WatchAppEvent>) : DataEventListener() {
  override fun onDataChanged(dataEvent: DataEvent) {
    val packageName: String? = dataEvent.dataItem.uri.getLastPathSegment()
    // Without a package name no AppKey can be built, so the event is dropped after the warning.
    if (packageName == null) {
      val tag = RecentWatchAppsModel.TAG
      if (Log.isLoggable(tag, Log.WARN)) {
        // Split the message so that each line stays within the logcat length limit.
        "onDataChanged: Unable to parse package name from ${dataEvent.dataItem.uri}"
          .chunked(4064 - tag.length)
          .forEach { Log.w(tag, it) }
      }
      return
    }

    val appKey = AppKey(packageName, AppType.WATCH)

    val event: WatchAppEvent =
      if (dataEvent.type == DataEvent.TYPE_CHANGED) {
        val payload: NotificationPayload =
          NotificationPayload.parse(dataEvent.dataItem.getData())

        UpdatedRecentApp(RecentlyNotifiedApp(appKey, payload.timestamp, payload.count))
      } else {
        RemovedRecentApp(appKey)
      }

    // trySendBlocking blocks this callback thread until the channel accepts the event or is
    // closed. A closed channel returns a failure, which is only logged here and not rethrown.
    val result = scope.trySendBlocking(event)
    if (result.isFailure) {
      val exception = result.exceptionOrNull()
      if (exception != null) {
        val tag = RecentWatchAppsModel.TAG
        if (Log.isLoggable(tag, Log.ERROR)) {
          "Failed to send event."
            .chunked(4064 - tag.length)
            .forEach { Log.e(tag, it, exception) }
        }
      }
    }
  }
}
