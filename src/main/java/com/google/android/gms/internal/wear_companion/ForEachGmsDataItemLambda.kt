/*
 * Passes every data item from the held source, in order, to a suspending consumer. An empty source
 * calls nothing.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer

class ForEachGmsDataItemLambda(
  private val result: DataItemBufferSource,
  private val consumer: suspend (DataItem) -> Unit
) : suspend (DataItemBuffer) -> Unit {
  override suspend operator fun invoke(buffer: DataItemBuffer) {
    // A consumer that throws stops the loop, and the remaining items are skipped.
    for (dataItem in DataItemBufferSource.getDataItems(result)) {
      consumer(dataItem)
    }
  }
}
