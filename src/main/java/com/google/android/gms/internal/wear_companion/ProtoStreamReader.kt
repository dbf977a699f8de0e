package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.protobuf.MessageLite
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reactive.StateFlow

/**
 * Reads messages framed as ProtoStreamWriter writes them (a 4-byte length, then the message) on
 * the IO dispatcher, from the first call to messages() on, and hands each parsed message on on the
 * main dispatcher. A stream that ends or breaks while the reader is open is reported to
 * errorCallback.
 */
class ProtoStreamReader(
  private val parser: zzbpx,
  private val stream: InputStream,
  private val errorCallback: StreamErrorReporter,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : ProtoReader {
  private val closed = AtomicBoolean(false)
  private val started = AtomicBoolean(false)
  private val received = LatestValueStore<MessageLite>()

  override fun messages(): StateFlow<MessageLite> {
    if (started.compareAndSet(false, true)) {
      CoroutineScope(ioCoroutineDispatcher.dispatcher).launch { readLoop() }
    }
    return received.toCurrentFlowable()
  }

  private suspend fun readLoop() {
    val input = DataInputStream(stream)
    val error =
      try {
        while (!closed.get()) {
          val length = input.readInt()
          if (length < 0) throw IOException("invalid frame length $length")
          val bytes =
            try {
              ByteArray(length)
            } catch (e: OutOfMemoryError) {
              throw IOException("frame length $length too large", e)
            }
          input.readFully(bytes)
          val message = parser.zza(bytes)
          logD("Parsed ${bytes.size} bytes")
          withContext(mainCoroutineDispatcher.dispatcher) { received.setValue(message) }
        }
        return
      } catch (e: IOException) {
        // Covers the end of the stream and a frame that does not parse.
        e
      }
    if (!closed.get()) {
      if (Log.isLoggable(TAG, Log.WARN)) Log.w(TAG, "exception while reading", error)
      withContext(mainCoroutineDispatcher.dispatcher) { errorCallback("read failed: $error") }
    }
  }

  override fun close() {
    if (closed.compareAndSet(false, true)) {
      logD("close")
      stream.close()
    }
  }

  companion object {
    private val TAG = LogFlags.truncateTag("ProtoStreamReader").also { TagValidator.validateTag(it) }

    private fun logD(message: String) {
      if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
        message.chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
      }
    }
  }
}
