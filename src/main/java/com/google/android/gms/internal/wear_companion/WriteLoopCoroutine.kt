/*
 * Sends queued packets for one node connection. On each pass it first reports an empty queue, then
 * waits for a packet, writes it to the output stream and records its size and time. The loop runs
 * until the coroutine is cancelled or something throws.
 */
package com.google.android.gms.internal.wear_companion

import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runInterruptible

internal suspend fun CoroutineScope.writeLoop(node: WearNodeConnection) {
  try {
    // Logs only when the tag allows DEBUG if getShouldOmit is true, and INFO otherwise. Chunks are
    // sized so that tag, prefix and space fit in 4064 characters.
    if (if (LogFlags.getShouldOmit()) Log.isLoggable(node.logTags[0], Log.DEBUG) else Log.isLoggable(node.logTags[0], Log.INFO)) {
      "Bluetooth write loop started on ${Thread.currentThread().name}".chunked(4064 - node.logTags[1].length - 1 - node.logTags[0].length).forEach { Log.d(node.logTags[0], "${node.logTags[1]} " + it) }
    }
    while (isActive) {
      // Report the drained queue before blocking for the next packet
      if (node.writeQueue.isEmpty()) {
        node.bluetoothEventChannel.send(WriteReadyState(node))
        node.networkConnectionManager.onWriteQueueEmpty()
      }
      // Waits for the next outgoing packet; interruptible on cancellation
      val bytes = runInterruptible(block = ReceiveQueueTaker(node))!!

      if (Log.isLoggable(node.logTags[0], Log.VERBOSE)) {
        "Writing [${ProxyMessageType.getTypeByCode(bytes[0])}] packet of size [${bytes.size}]".chunked(4064 - node.logTags[1].length - 1 - node.logTags[0].length).forEach { Log.v(node.logTags[0], "${node.logTags[1]} " + it) }
      }

      node.outputStream.write(bytes)
      node.stats.writeStats().record(SystemClock.elapsedRealtime(), bytes.size)
    }
  } catch (e: Exception) {
    // Any exception is handed to interruptConnection, including the CancellationException that
    // runInterruptible throws on cancellation.
    node.interruptConnection(e)
  } finally {
    if (if (LogFlags.getShouldOmit()) Log.isLoggable(node.logTags[0], Log.DEBUG) else Log.isLoggable(node.logTags[0], Log.INFO)) {
      "Bluetooth write loop ended on ${Thread.currentThread().name}".chunked(4064 - node.logTags[1].length - 1 - node.logTags[0].length).forEach { Log.d(node.logTags[0], "${node.logTags[1]} " + it) }
    }
  }
}
