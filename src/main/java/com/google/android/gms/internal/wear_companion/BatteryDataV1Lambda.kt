/*
 * Handles a v1 battery DataItem lookup: a null item only logs a warning, while a found item is
 * logged, marks data received on the client, then goes to the v1 handler.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem

internal class BatteryDataV1Lambda(private val batteryModel: BatteryStatisticsClient) {
  suspend operator fun invoke(dataItem: DataItem?) {
    if (dataItem == null) {
      val tags = getTaggedLogLines(batteryModel)
      if (Log.isLoggable(tags[0], ((Log.WARN).toInt()))) {
        // Chunk length leaves room for the tag, prefix and separating space: for example, tag 10
        // and prefix 20 give chunks of 4033.
        for (s in "Couldn't find v1 DataItem".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.w(tags[0], tags[1] + " " + s)
        }
      }
      return
    }
    val tags = getTaggedLogLines(batteryModel)
    if (Log.isLoggable(tags[0], ((if (isUserBuild()) Log.DEBUG else Log.INFO).toInt()))) {
      for (s in "Found v1 DataItem".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.d(tags[0], tags[1] + " " + s)
      }
    }
    invokeOnDataReceived(batteryModel)
    invokeHandleV1DataItem(batteryModel, dataItem)
  }
}
