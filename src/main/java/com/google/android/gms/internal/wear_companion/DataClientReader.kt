package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataMap

/**
 * Reads data items and their assets from the data layer. A node is a peer id ("local" for this
 * phone); the all-nodes reads cover every node.
 */
interface DataClientReader {
    fun toDataMap(dataItem: DataItem): DataMap

    fun toDataRecord(gmsDataItem: DataItem): DataItemSnapshot

    suspend fun readAssetBytes(asset: Asset): ByteArray

    suspend fun readDataItemAssetBytes(asset: DataItemAsset): ByteArray

    suspend fun getLocalDataItem(path: String): DataItemQueryResult

    suspend fun getBridgerDataItems(node: String): DataItemQueryResult

    suspend fun getDataItem(node: String, path: String): DataItemQueryResult

    suspend fun getDataItemsByPrefix(node: String, prefix: String): DataItemQueryResult

    suspend fun getAllNodesDataItem(path: String): DataItemQueryResult

    suspend fun getAllNodesDataItemsByPrefix(prefix: String): DataItemQueryResult
}
