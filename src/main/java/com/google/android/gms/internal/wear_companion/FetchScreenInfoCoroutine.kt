package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem

/** Reads the home info data item of the watch and hands it over when it is available. */
internal suspend fun WatchScreenInfoModelImpl.fetchDataItemAndUpdateScreenInfo() {
  // Runs once for every emitted item; null emissions are logged but never dispatched, so the
  // collection keeps waiting for a readable item.
  dataClientReader.fetch(peerId, "settings/home_info").collect { dataItem: DataItem? ->
    if (dataItem != null) {
      val tag = WatchScreenInfoModelLog.tag()
      if (Log.isLoggable(tag, Log.INFO)) {
        // Split long messages so each line fits in a logcat entry.
        for (chunk in "data item read from data client".chunked(4064 - tag.length)) {
          Log.i(tag, chunk)
        }
      }
      // Only non-null items reach dispatchDataItem.
      dispatchDataItem(dataItem)
    } else {
      val tag = WatchScreenInfoModelLog.tag()
      if (Log.isLoggable(tag, Log.INFO)) {
        for (chunk in
          "data item could not be read from data client".chunked(4064 - tag.length)) {
          Log.i(tag, chunk)
        }
      }
    }
  }
}
