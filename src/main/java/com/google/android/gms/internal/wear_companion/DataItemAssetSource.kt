/*
 * Wraps a data item asset so its bytes can be read later through the reader.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItemAsset
import java.io.IOException

class DataItemAssetSource(
    private val reader: DefaultDataClientReader,
    dataItemAsset: DataItemAsset
) : AssetSource {
    private val dataItemAsset: DataItemAsset

    init {
        // freeze() keeps an immutable representation of the asset, and both getDataItemAsset and
        // readBytes use it.
        this.dataItemAsset = dataItemAsset.freeze()
    }

    override fun getDataItemAsset(): DataItemAsset {
        return dataItemAsset
    }

    @Throws(IOException::class)
    override suspend fun readBytes(): ByteArray {
        // Any IOException from the reader reaches the caller.
        return reader.readDataItemAssetBytes(dataItemAsset)
    }
}
