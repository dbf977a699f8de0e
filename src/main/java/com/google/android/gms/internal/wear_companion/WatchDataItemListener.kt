/*
 * Forwards data item changes to WatchLocalNotificationDismissalSyncer2. For each event of type 1,
 * it reads the item's data map through the owner's reader and hands the map and the item URI to
 * launchWatchDismissalProcessing; other event types are only logged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

private val TAG: String get() = WtchLocalNotifDismissalTag.getTag()

internal class WatchDataItemListener(private val owner: WatchLocalNotificationDismissalSyncer2) :
    DataEventListener() {
  override fun onDataChanged(dataEvent: DataEvent) {
    try {
      // Checks DEBUG on user builds and INFO otherwise, but writes with Log.d, in pieces of at
      // most 4064 minus the tag length characters.
      if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
        "Received a data item via registered data client of type: ${dataEvent.type}, uri: ${dataEvent.dataItem.uri}"
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
      if (dataEvent.type == 1) {
        val dataItem = dataEvent.dataItem
        val dataMap = owner.dataClientReader.readDataMap(dataItem)
        val uri = dataItem.uri
        owner.launchWatchDismissalProcessing(dataMap, uri)
      }
    } catch (e: IllegalArgumentException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Something went wrong while parsing data item: ${e}"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }
    }
  }
}
