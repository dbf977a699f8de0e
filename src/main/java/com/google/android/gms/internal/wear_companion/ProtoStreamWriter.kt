/*
 * Writes protobuf messages to an output stream as length-prefixed frames. Each write is serialized
 * and sent on the IO dispatcher, and its outcome is published on the main dispatcher. write
 * returns a single that later receives true on success, or false on a serialization failure, a
 * stream failure or a close. Stream errors also go to the error callback unless the writer was
 * closed. The closed flag is shared between close and in-flight writes: close flips it once and
 * closes the stream, and each write checks it before starting and again just before touching the
 * stream.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProtoStreamWriter(
  val stream: OutputStream,
  private val errorCallback: StreamErrorReporter,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : ProtoWriter, Closeable {

  /**
   * Set once by close and read by write, both on the caller's thread and inside the IO coroutine.
   */
  private val closed = AtomicBoolean(false)

  override fun close() {
    // compareAndSet lets only the first close call close the stream; any later call only logs.
    if (closed.compareAndSet(false, true)) {
      if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
        "close".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
      }
      stream.close()
    } else {
      if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
        "already closed".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
      }
    }
  }

  companion object {
    private val TAG = LogFlags.truncateTag("ProtoStreamWriter").also { TagValidator.validateTag(it) }
  }

  override fun write(message: com.google.protobuf.MessageLite): CurrentValueSingle<Boolean?> {
    val resultHolder = StateStore<Boolean?>()

    // Throws IllegalStateException if the writer is already closed; a close that lands after this
    // check is caught inside the coroutine instead.
    check(!closed.get()) { "Attempting to write when the writer is closed" }
    // Each write launches in its own new scope on the IO dispatcher, and nothing here orders one
    // write against another.
    CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
      val section = Tracer.createSection("ProtoStreamWriter::write")
      val written = try {
        if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
          "write".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
        }

        // The frame is four big-endian size bytes (the ByteBuffer default) followed by the
        // message, so a 10-byte message gives a 14-byte buffer that starts 00 00 00 0A.
        val messageSize = message.serializedSize
        // The message is prefixed by its length as a 4-byte int.
        val dataOutputBuffer = ByteBuffer.allocate(Int.SIZE_BYTES + messageSize)
        dataOutputBuffer.putInt(messageSize)

        val buffer = dataOutputBuffer.array()
        var success = try {
          // Serializes straight into the same backing array at offset 4, right after the length
          // prefix.
          message.writeTo(com.google.protobuf.CodedOutputStream.newInstance(buffer, Int.SIZE_BYTES, messageSize))
          true
        } catch (e: IOException) {
          if (Log.isLoggable(TAG, Log.ERROR)) {
            "IOException while writing proto message".chunked(4064 - TAG.length).forEach { Log.e(TAG, it, e) }
          }
          false
        }

        if (success) {
          // Here the message has been serialized successfully into the buffer.
          if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
            "processing, length = ${buffer.size}, msg = $message".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
          }

          // Checked again because close may have run while the message was being serialized.
          if (closed.get()) {
            if (Log.isLoggable(TAG, Log.WARN)) {
              "writer is closed, aborting".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
            }
            success = false
          } else {
            try {
              // The whole buffer, prefix plus message, goes out in one write call and is then
              // flushed.
              stream.write(buffer)
              stream.flush()
              if (if (LogFlags.isUserBuild()) Log.isLoggable(TAG, Log.DEBUG) else Log.isLoggable(TAG, Log.INFO)) {
                "finished, length ${buffer.size}, msg = $message".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
              }
            } catch (e: IOException) {
              section.end()
              // Errors caused by a concurrent close are expected, so they are not sent to the
              // callback.
              if (!closed.get()) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                  "exception while writing".chunked(4064 - TAG.length).forEach { Log.e(TAG, it, e) }
                }
                withContext(mainCoroutineDispatcher.dispatcher) { errorCallback("exception while writing") }
              }
              success = false
            }
          }
        }
        success
      } finally {
        section.end()
      }
      // The result is published on the main dispatcher, so it is set there.
      withContext(mainCoroutineDispatcher.dispatcher) {
        resultHolder.setValue(written)
      }
    }
    // Returned before the write finishes; the value arrives when the coroutine sets it.
    return resultHolder.toSingle()
  }
}
