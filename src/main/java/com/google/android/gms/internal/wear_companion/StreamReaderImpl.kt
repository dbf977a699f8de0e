/*
 * Turns a blocking InputStream into a channel of packets. read launches a coroutine on the IO
 * dispatcher that copies each chunk of up to 1024 bytes into a DataPacket, and returns the channel
 * at once. When the stream ends, the coroutine sends a DISCONNECTED status; on IOException it
 * sends IO_ERROR instead and logs the reads and bytes so far.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.accounts.internal.TransportStatus
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import transport.DataPacket
import transport.InputStreamPacket
import transport.StatusPacket
import transport.StreamReader

class StreamReaderImpl(private val ioCoroutineDispatcher: IoDispatcherHolder) : StreamReader {
  override fun read(stream: InputStream): ReceiveChannel<InputStreamPacket> {
    val channel =
      Channel<InputStreamPacket>(capacity = Channel.UNLIMITED)
    CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
      var exception: IOException? = null
      var reads = 0
      var length = 0
      try {
        val buf = ByteArray(1024)
        if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
          for (chunk in "start".chunked(4064 - TAG.length)) {
            Log.d(TAG, chunk)
          }
        }
        var length0 = stream.read(buf)
        while (length0 >= 0) {
          // Copies only the bytes just read because buf is reused by the next read; a 300-byte
          // read yields a 300-byte packet.
          channel.send(DataPacket(buf.copyOfRange(0, length0)))
          length += length0
          reads += 1
          length0 = stream.read(buf)
        }
        if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
          for (chunk in "finish, reads $reads, length $length".chunked(4064 - TAG.length)) {
            Log.d(TAG, chunk)
          }
        }
      } catch (modalException: IOException) {
        exception = modalException
      }
      if (exception != null) {
        try {
          channel.send(StatusPacket(TransportStatus.IO_ERROR))
          if (Log.isLoggable(TAG, Log.ERROR)) {
            for (chunk in "exception, so far: reads $reads, length $length".chunked(4064 - TAG.length)) {
              Log.e(TAG, chunk, exception)
            }
          }
          return@launch
        } catch (e: Exception) {}
      }
      try {
        channel.send(StatusPacket(TransportStatus.DISCONNECTED))
      } catch (e: Exception) {}
    }
    return channel
  }

  companion object {
    private val TAG = LogFlags.truncateTag("StreamReader").also(TagValidator::validateTag)
  }
}
