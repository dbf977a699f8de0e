/*
 * Passes the first data item from the held source to a suspending consumer as a snapshot converted
 * by the reader, and returns the consumer's result. If the source is empty, it logs a warning and
 * calls the consumer with null.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItemBuffer

class ConsumeOnlyLambda<R>(
  private val result: DataItemBufferSource,
  private val consumer: suspend (DataItemSnapshot?) -> R,
  private val reader: DefaultDataClientReader
) : suspend (DataItemBuffer) -> R {
  override suspend operator fun invoke(buffer: DataItemBuffer): R {
    val dataItem = DataItemBufferSource.getDataItems(result).firstOrNull()
    if (dataItem != null) {
      // Only the first item is converted; the rest are ignored.
      return consumer(reader.toDataRecord(dataItem))
    } else {
      val tag = DefaultDataClientReader.tag
      if (Log.isLoggable(tag, Log.WARN)) {
        // Split the message so each line stays within the log size limit.
        for (chunk in "No DataItem was found".chunked(4064 - tag.length)) {
          Log.w(tag, chunk)
        }
      }
      return consumer(null)
    }
  }
}
