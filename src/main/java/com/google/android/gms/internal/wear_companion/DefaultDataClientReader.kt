/*
 * Reads Wear OS data items and asset bytes through a DataClient, and wraps the results in this
 * module's snapshot and buffer-source types. Lookups check the node and prefix first, then log the
 * query and await the DataClient task through zzapq.zzb. The outcome is passed to
 * DataItemBufferSource along with a failure flag. Reading an asset gets a file descriptor response
 * and reads its stream on the background dispatcher. The response is released afterwards, and any
 * failure becomes an empty byte array.
 */
package com.google.android.gms.internal.wear_companion

import android.text.TextUtils
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.common.collect.ImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.InputStream

class DefaultDataClientReader(
    private val dataClient: DataClient,
    private val backgroundDispatcher: CoroutineDispatcher
) : DataClientReader {

    companion object {
        @JvmStatic
        val tag = "DataClientReader".truncateTag().also { TagValidator.validateTag(it) }
    }

    /**
     * Reads exactly size bytes unless the stream ends first. It loops because a single read may
     * return fewer bytes than requested. The stream is closed by use even if reading throws, and
     * the whole size-long buffer is returned.
     */
    private suspend fun readStreamOnDispatcher(stream: InputStream, size: Int): ByteArray =
        withContext(backgroundDispatcher) {
            val buffer = ByteArray(size)
            var totalBytesRead = 0

            stream.use {
                while (totalBytesRead < size) {
                    val bytesRead = it.read(buffer, totalBytesRead, size - totalBytesRead)
                    if (bytesRead == -1) {
                        break // End of stream
                    }
                    totalBytesRead += bytesRead
                }
            }

            buffer
        }

    /**
     * Rejects empty nodes and the literal "*". This means the wildcard can only reach the fetch
     * helpers through the getAllNodes methods, which skip this check.
     */
    private fun requireValidNode(node: String) {
        require(!TextUtils.isEmpty(node)) { "Node cannot be empty" }
        require(!TextUtils.equals(node, "*")) { "Wildcard match on node not allowed" }
    }

    private fun requireSlashSuffixedPrefix(prefix: String) {
        require(prefix.endsWith("/")) { "Prefix must end with a /" }
    }

    private fun fetchDataItemsByPath(node: String, path: String): Task<DataItemBuffer> {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // The message is split so each Log.d call carries at most 4064 minus the tag length
            // characters. For example, a 16-character tag gives 4048-character chunks.
            for (chunk in "Fetching data items with node ${node} and path ${path}".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // Under the Wearable DataClient API, filter type 0 asks for a literal path match.
        return dataClient.getDataItems(zzapr.zza(node, path), 0)
    }

    private fun fetchDataItemsByPrefix(node: String, prefix: String): Task<DataItemBuffer> {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            for (chunk in "Fetching data items with node ${node} and prefix ${prefix}".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }

        // Under the Wearable DataClient API, filter type 1 matches every item whose path starts
        // with the prefix.
        return dataClient.getDataItems(zzapr.zza(node, prefix), 1)
    }

    override fun toDataMap(dataItem: DataItem): DataMap {
        return DataMapItem.fromDataItem(dataItem).dataMap
    }

    override fun toDataRecord(gmsDataItem: DataItem): DataItemSnapshot {
        val uri = gmsDataItem.uri
        // A null payload becomes an empty array, so snapshots never carry null data.
        val data = gmsDataItem.data ?: ByteArray(0)
        // Each asset is wrapped in a DataItemAssetSource that holds this reader, so its bytes can
        // be read later through it. The keys come from a map, so buildOrThrow sees no duplicates.
        val immutableMap = if (gmsDataItem.assets.isEmpty()) {
            ImmutableMap.of<String, DataItemAssetSource>()
        } else {
            val builder = ImmutableMap.builder<String, DataItemAssetSource>()
            for ((key, value) in gmsDataItem.assets) {
                builder.put(key, DataItemAssetSource(this, value))
            }
            builder.buildOrThrow()
        }
        return DataItemSnapshot(
            id = uri, data = data, assets = immutableMap
        )
    }

    override suspend fun readAssetBytes(asset: Asset): ByteArray {
        try {
            // Two cases are folded into one IllegalStateException: a failed task and a successful
            // task with a null response. Both are caught below and turned into an empty result.
            val fdResult: Result<DataClient.GetFdForAssetResponse?> =
                zzapq.zzb(dataClient.getFdForAsset(asset))
            val error = if (fdResult.isSuccess && fdResult.getOrNull() == null) {
                IllegalStateException("Received a null result when a value was required.")
            } else {
                fdResult.exceptionOrNull()
            }
            if (error != null) {
                val exception = error as Exception
                throw IllegalStateException(exception.message, exception)
            }
            val response = fdResult.getOrNull() as DataClient.GetFdForAssetResponse
            // The response is released in finally whether reading succeeds or throws. The size
            // comes from the descriptor's stat size.
            try {
                val size = response.fdForAsset.statSize.toInt()
                return readStreamOnDispatcher(response.inputStream, size)
            } finally {
                response.release()
            }
        } catch (ise: IllegalStateException) {
            if (Log.isLoggable(tag, Log.WARN)) {
                for (chunk in "Could not read asset".chunked(4064 - tag.length)) {
                    Log.w(tag, chunk, ise)
                }
            }
            // Callers get an empty array on failure instead of an exception, so they cannot tell a
            // failed read from an empty asset.
            return byteArrayOf()
        }
    }

    /**
     * This mirrors readAssetBytes step for step, but takes a DataItemAsset that belongs to a data
     * item.
     */
    override suspend fun readDataItemAssetBytes(asset: DataItemAsset): ByteArray {
        try {
            val fdResult: Result<DataClient.GetFdForAssetResponse?> =
                zzapq.zzb(dataClient.getFdForAsset(asset))
            val error = if (fdResult.isSuccess && fdResult.getOrNull() == null) {
                IllegalStateException("Received a null result when a value was required.")
            } else {
                fdResult.exceptionOrNull()
            }
            if (error != null) {
                val exception = error as Exception
                throw IllegalStateException(exception.message, exception)
            }
            val response = fdResult.getOrNull() as DataClient.GetFdForAssetResponse
            try {
                val size = response.fdForAsset.statSize.toInt()
                return readStreamOnDispatcher(response.inputStream, size)
            } finally {
                response.release()
            }
        } catch (ise: IllegalStateException) {
            if (Log.isLoggable(tag, Log.WARN)) {
                for (chunk in "Could not read asset".chunked(4064 - tag.length)) {
                    Log.w(tag, chunk, ise)
                }
            }
            return byteArrayOf()
        }
    }

    override suspend fun getLocalDataItem(path: String): DataItemBufferSource {
        // Queries the local node by exact path.
        return getDataItem("local", path)
    }

    override suspend fun getBridgerDataItems(node: String): DataItemBufferSource {
        // Fetches every item under "/bridger/" on the given node; the prefix already ends with a
        // slash, so the prefix check passes.
        return getDataItemsByPrefix(node, "/bridger/")
    }

    override suspend fun getDataItem(node: String, path: String): DataItemBufferSource {
        requireValidNode(node)
        // On failure, the buffer source gets a null buffer and a true failure flag; on success, it
        // gets the buffer and false.
        return zzapq.zzb(fetchDataItemsByPath(node, path)).let {
            DataItemBufferSource(this, it.getOrNull(), it.isFailure)
        }
    }

    override suspend fun getDataItemsByPrefix(node: String, prefix: String): DataItemBufferSource {
        requireValidNode(node)
        requireSlashSuffixedPrefix(prefix)
        return zzapq.zzb(fetchDataItemsByPrefix(node, prefix)).let {
            DataItemBufferSource(this, it.getOrNull(), it.isFailure)
        }
    }

    override suspend fun getAllNodesDataItem(path: String): DataItemBufferSource {
        // Passes "*" straight to the fetch helper, bypassing requireValidNode, so every node is
        // queried for this exact path.
        return zzapq.zzb(fetchDataItemsByPath("*", path)).let {
            DataItemBufferSource(this, it.getOrNull(), it.isFailure)
        }
    }

    override suspend fun getAllNodesDataItemsByPrefix(prefix: String): DataItemBufferSource {
        // The slash rule still applies here, but the node check does not, because the wildcard
        // node is intended.
        requireSlashSuffixedPrefix(prefix)
        return zzapq.zzb(fetchDataItemsByPrefix("*", prefix)).let {
            DataItemBufferSource(this, it.getOrNull(), it.isFailure)
        }
    }

}
