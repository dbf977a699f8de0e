package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItemAsset

/** An asset of a data item whose bytes are read on demand. */
interface AssetSource {
    fun getDataItemAsset(): DataItemAsset

    suspend fun readBytes(): ByteArray
}
