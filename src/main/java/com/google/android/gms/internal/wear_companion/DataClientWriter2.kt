/*
 * Writes and deletes Wearable data items through a DataClient and reduces each outcome to
 * SuccessOrFailure. Each public suspend method builds or receives a Task, hands it to zzapq.zzb,
 * and maps isSuccess to SUCCESS and anything else to FAILURE. Before each request it logs the path
 * and urgency in chunks when the tag is loggable.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class DataClientWriter2(private val dataClient: DataClient) : DataClientWriter {
  override suspend fun writeDataItem(
    path: String,
    data: ByteArray,
    assets: Map<String, ByteArray>,
    urgent: Boolean,
  ): SuccessOrFailure {
    return if (zzapq.zzb(putDataItem2(path, data, assets, urgent)).isSuccess) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE
  }

  override suspend fun writeDataMap(
    path: String,
    map: DataMap,
    urgent: Boolean,
  ): SuccessOrFailure {
    // The gate checks DEBUG on user builds and INFO otherwise; each chunk is at most 4064 minus
    // the tag length, so a 16-character tag gives pieces of up to 4048 characters.
    if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Long messages are logged in chunks.
      for (line in "Writing data map $path (urgent=$urgent)".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }
    val putDataMapRequest = PutDataMapRequest.create(path)
    if (urgent) {
      putDataMapRequest.setUrgent()
    }
    // The caller's entries are copied into the request's own map before asPutDataRequest, which
    // builds the request from what that map holds at that point.
    putDataMapRequest.getDataMap().putAll(map)
    val request = putDataMapRequest.asPutDataRequest()
    return if (zzapq.zzb(dataClient.putDataItem(request)).isSuccess) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE
  }

  override suspend fun delete(deleteRequest: DeleteRequest): SuccessOrFailure  =
    if (zzapq.zzb(deleteDataItems2(deleteRequest)).isSuccess) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE


  private fun putDataItem2(
    path: String,
    data: ByteArray,
    assets: Map<String, ByteArray>,
    isUrgent: Boolean,
  ): Task<DataItem> {
    if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      for (line in "Writing data item $path (urgent=$isUrgent)".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }
    val request = PutDataRequest.create(path).setData(data)
    if (isUrgent) {
      request.setUrgent()
    }
    // Each byte array becomes an asset under its own key; an empty map adds no assets.
    for ((key, value) in assets) {
      request.putAsset(key, Asset.createFromBytes(value))
    }
    return dataClient.putDataItem(request)
  }

  private fun deleteDataItems2(request: DeleteRequest): Task<Int> {
    if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      for (line in "Deleting data items matching $request".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }
    // Without allNodes, a missing node id becomes "local".
    val host = when (request.allNodes) {
      true -> "*"
      else -> request.nodeId ?: "local"
    }
    // zzapr.zza gets the chosen host and the request path; a PREFIX match maps to FILTER_PREFIX
    // and every other mode to FILTER_LITERAL.
    val deleteRequestUri = zzapr.zza(host, request.path)
    return dataClient.deleteDataItems(
      deleteRequestUri,
      if (request.matchType == PathMatchMode.PREFIX) DataClient.FILTER_PREFIX else DataClient.FILTER_LITERAL,
    )
  }

  companion object {
    private val TAG = "DataClientWriter".truncateTag().also { TagValidator.validateTag(it) }
  }
}
