/*
 * Decodes one fetched data item snapshot's payload into a DataMap. It then hands the DataMap to
 * the bridge mode model as an app config, keyed by the last path segment of the item's id.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataMap

internal class DataItemReceivedLambda(private val bridgeModeModel: BridgeModeModelImpl) {
    suspend fun invoke(dataItemEntry: DataItemSnapshot) {
        try {
            val tag = BridgeModeModelTag.get()
            if (if (BuildType.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                "Received a data item via data client".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
            // An id with no path segment makes the item be skipped without logging.
            val path = dataItemEntry.id.lastPathSegment ?: return
            val dataMap = DataMap.fromByteArray(dataItemEntry.payload)
            bridgeModeModel.processAppConfig(path, dataMap)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException thrown while decoding or processing is logged and
            // swallowed. Because of this, one bad item does not stop the remaining items of a
            // fetch.
            val tag = BridgeModeModelTag.get()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Something went wrong while parsing data item: ${e}"
                    .chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it) }
            }
        }
    }
}
