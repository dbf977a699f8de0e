/*
 * Bridges DataClient change callbacks into a producer channel for one node and path. Deleted items
 * are logged at error level and dropped; any other event is logged and sent as a one-element
 * successful Result, blocking the callback thread while the channel is full.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.internal.wear_companion.LiveListenerRegisterableDataClient.Companion.TAG
import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class LiveDataEventListener(
  private val emitter: ProducerScope<Result<List<DataEvent>>>,
  private val registrar: LiveListenerRegisterableDataClient,
  private val node: String,
  private val path: String,
) : DataEventListener() {
  override fun onDataChanged(dataEvent: DataEvent) {
    val event = dataEvent
    if (event.type == DataEvent.TYPE_DELETED) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        // Long messages are logged in chunks.
        for (line in "Received data item delete. Ignoring".chunked(4064 - TAG.length)) {
          Log.e(TAG, line)
        }
      }
      return
    }
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "Received data item from $node on path $path".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    // freeze keeps a copy of the event that stays usable after the callback returns.
    emitter.trySendBlocking(Result.success(listOf(event.freeze())))
  }
}
