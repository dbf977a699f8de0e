/*
 * Handles a v2 battery DataItem lookup: a null item only logs a warning and returns, while a found
 * item is logged and then processed by the v2 handler.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem

internal class BatteryDataV2Lambda(private val batteryModel: BatteryStatisticsClient) {
  suspend operator fun invoke(dataItem: DataItem?) {
    if (dataItem == null) {
      val tags = getTaggedLogLines(batteryModel)
      if (Log.isLoggable(tags[0], ((Log.WARN).toInt()))) {
        for (s in "Couldn't find v2 DataItem"
            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.w(tags[0], tags[1] + " " + s)
        }
      }
      return
    }
    val tags = getTaggedLogLines(batteryModel)
    if (Log.isLoggable(tags[0], ((if (isUserBuild()) Log.DEBUG else Log.INFO).toInt()))) {
      for (s in "Found v2 DataItem".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.d(tags[0], tags[1] + " " + s)
      }
    }
    // The client records that data arrived before the item is handled, the same order used by the
    // v1 lambda and the v2 data-event listener.
    invokeOnDataReceived(batteryModel)
    invokeHandleV2DataItem(batteryModel, dataItem)
  }
}
