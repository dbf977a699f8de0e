/*
 * Reads exactly the given number of bytes from the stream into a new array and closes the stream
 * afterwards. It can also log how many bytes it read.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.DataInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

class ReadBytesLambda(
  private val stream: InputStream,
  private val length: Int
) {
  operator fun invoke(scope: CoroutineScope): ByteArray {
    // use closes the stream whether reading succeeds or throws.
    return stream.use { inputStream ->
      val result = ByteArray(length)
      // readFully waits until all length bytes arrive, and throws EOFException if the stream ends
      // first.
      DataInputStream(inputStream).readFully(result)
      
      val tag = DefaultDataClientReader.tag
      // User builds check the DEBUG level, other builds check INFO; the message is always written
      // with Log.d.
      val loggingEnabled = if (isUserBuild()) {
        Log.isLoggable(tag, Log.DEBUG)
      } else {
        Log.isLoggable(tag, Log.INFO)
      }
      
      if (loggingEnabled) {
        // Split the message so each line stays within the log size limit.
        for (chunk in "Read $length bytes.".chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
      
      result
    }
  }
}
