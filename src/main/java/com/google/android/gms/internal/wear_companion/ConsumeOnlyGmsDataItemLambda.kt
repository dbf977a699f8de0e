/*
 * Passes the first data item from the held source to a suspending consumer and returns whatever
 * the consumer returns. If the source is empty, it logs a warning and calls the consumer with
 * null.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer

class ConsumeOnlyGmsDataItemLambda<R>(
  private val result: DataItemBufferSource,
  private val consumer: suspend (DataItem?) -> R
) : suspend (DataItemBuffer) -> R {
  override suspend operator fun invoke(buffer: DataItemBuffer): R {
    // firstOrNull ignores every item after the first.
    val dataItem = DataItemBufferSource.getDataItems(result).firstOrNull()
    if (dataItem != null) {
      return consumer(dataItem)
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
