/*
 * Converts a data item to a snapshot by calling the reader's toDataRecord.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem

class ToDataItemLambda(private val reader: DefaultDataClientReader) : (DataItem) -> DataItemSnapshot {
    override operator fun invoke(dataItem: DataItem): DataItemSnapshot {
        return reader.toDataRecord(dataItem)
    }
}
