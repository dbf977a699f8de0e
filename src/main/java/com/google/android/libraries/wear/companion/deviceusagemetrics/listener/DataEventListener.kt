package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import android.util.Log
import com.google.android.gms.internal.wear_companion.DataEventListener
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens to data item events of one node.
 * When an event is received, its data item is handed to the worker for processing and the
 * listener unregisters itself.
 */
class DataEventListener internal constructor(
  private val worker: DeviceUsageMetricsSyncWorker,
  private val nodeId: String,
) : DataEventListener() {
  /**
   * Events without a path are logged and dropped, and the listener stays registered so a later
   * event can still be handled.
   */
  override fun onDataChanged(dataEvent: DataEvent) {
    if (dataEvent.dataItem.uri.path == null) {
      val tag = DeviceUsageMetricsSyncWorker.TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        // Log lines are split so that each one stays within the logcat limit.
        for (chunk in "Null path for dataEvent: $dataEvent".chunked(4064 - tag.length)) {
          Log.e(tag, chunk)
        }
      }
      return
    }

    // The frozen item, not the event's own, is handed to the coroutine, which may run after this
    // method returns.
    val dataItem: DataItem = dataEvent.dataItem.freeze()

    CoroutineScope(worker.mainCoroutineDispatcher).launch {
      worker.processOnOffBodyData(nodeId, dataItem)
    }
    // Unregisters right after launching, without waiting for processing to finish.
    worker.removeDataEventListener(nodeId, this)
  }
}
