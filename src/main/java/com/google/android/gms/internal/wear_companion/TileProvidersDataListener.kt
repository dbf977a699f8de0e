/*
 * Turns data-layer events for the tile providers item into listener calls. On a change, the reader
 * converts the event's item, the repository parses it into a provider set, and the listener
 * receives that set. On a deletion, the listener receives null. Other event types are ignored
 * without a call. Each case first logs at INFO under the repository tag, split into chunks.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

class TileProvidersDataListener(
  private val listener: (TileProvidersFetchResult?) -> Unit,
  private val communicator: DataTilesRepository,
  private val peerId: String,
) : DataEventListener() {

  override fun onDataChanged(dataEvent: DataEvent) {
    when (dataEvent.type) {
      DataEvent.TYPE_CHANGED -> {
        val tag = DataTilesRepository.TAG
        if (Log.isLoggable(tag, Log.INFO)) {
          "[$peerId] Tile providers data item changed.".chunked(4064 - tag.length).forEach {
            Log.i(tag, it)
          }
        }
        // The event's item is copied by the reader before it is parsed.
        val dataItem = communicator.dataClientReader.toDataRecord(dataEvent.dataItem)
        // with(communicator) brings the repository into scope, so its getTileProviderSet extension
        // can be applied to the converted record.
        listener(with(communicator) { dataItem.getTileProviderSet() })
      }
      DataEvent.TYPE_DELETED -> {
        val tag = DataTilesRepository.TAG
        if (Log.isLoggable(tag, Log.INFO)) {
          "[$peerId] Tile providers data item deleted.".chunked(4064 - tag.length).forEach {
            Log.i(tag, it)
          }
        }
        listener(null)
      }
    }
  }
}
