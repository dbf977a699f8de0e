/*
 * Converts every data item from the held source to a snapshot using the reader. It then passes
 * each snapshot, in order, to a suspending consumer.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItemBuffer

class ForEachLambda(
  private val result: DataItemBufferSource,
  private val consumer: suspend (DataItemSnapshot) -> Unit,
  private val reader: DefaultDataClientReader
) : suspend (DataItemBuffer) -> Unit {
  override suspend operator fun invoke(buffer: DataItemBuffer) {
    for (dataItem in DataItemBufferSource.getDataItems(result)) {
      // Each item is converted just before it is consumed.
      consumer(reader.toDataRecord(dataItem))
    }
  }
}
