/*
 * Forwards each v2 data change event to the battery client: it logs the event, records that data
 * arrived, then passes the event's DataItem to the v2 handler with no null check.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

internal class BatteryDataEventListener(private val batteryModel: BatteryStatisticsClient) : DataEventListener() {
  override fun onDataChanged(dataEvent: DataEvent) {
    val tags = getTaggedLogLines(batteryModel)
    if (Log.isLoggable(tags[0], ((if (isUserBuild()) Log.DEBUG else Log.INFO).toInt()))) {
      for (s in "Received v2 data event".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.d(tags[0], tags[1] + " " + s)
      }
    }
    invokeOnDataReceived(batteryModel)
    invokeHandleV2DataItem(batteryModel, dataEvent.dataItem)
  }
}
