/*
 * Enables usage data types on a node and asks a node to sync their metrics. fetchConfig writes a
 * request naming the disk and on/off-body types to the enable-types path through the data client
 * writer and returns the writer's result unchanged. updateConfig sends a sync request for one type
 * to the given node, then parseResult turns the reply bytes into SUCCESS or FAILURE. Every log
 * call checks isLoggable first and splits the text into pieces of 4064 minus the tag length.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure

class DeviceUsageMetricsSync(
  private val messageClientSender: MessageSender,
  private val dataClientReader: DataClientReader,
  private val dataClientWriter: DataClientWriter,
) : ConfigurationClient {
  override suspend fun fetchConfig(): SuccessOrFailure {
    // Long messages are logged in chunks that fit the tag's log line length.
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Enabling data type: DISK_USAGE and ON_OFF_BODY".chunked(4064 - TAG.length).forEach {
        Log.i(TAG, it)
      }
    }
    val usageMetricsEnableRequest =
      EnableUsageDataTypesRequest.newBuilder()
        .addUsageDataType(DeviceUsageMetricsRequest.TYPE_DISK)
        .addUsageDataType(DeviceUsageMetricsRequest.TYPE_ON_OFF_BODY)
        .build()
    val result =
      dataClientWriter
        .writeDataItem(
          DeviceUsagePaths.ENABLE_DATA_TYPES.path,
          usageMetricsEnableRequest.toByteArray(),
          emptyMap(),
          false,
        )
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Devices Usage Metrics isEnabled: ${result.isSuccess()}".chunked(4064 - TAG.length).forEach {
        Log.i(TAG, it)
      }
    }
    return result
  }

  override suspend fun updateConfig(
    nodeId: String,
    dataType: DeviceUsageMetricsRequest,
  ): SuccessOrFailure {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Requesting to sync ${dataType.name} metrics".chunked(4064 - TAG.length).forEach {
        Log.i(TAG, it)
      }
    }
    val deviceUsageMetricsSyncRequest =
      DeviceUsageMetricsSyncRequest.newBuilder().setUsageDataType(dataType).build()
    val result =
      messageClientSender
        .sendMessageSuspend(
          nodeId,
          DeviceUsagePaths.SYNC_REQUEST.path,
          deviceUsageMetricsSyncRequest.toByteArray(),
        )
        .parseResult(dataType)
    return result
  }

  /**
   * A null reply is replaced by a response whose status is RESULT_FAILURE_REASON_UNKNOWN, so it
   * takes the same failure path as an error status from the node.
   */
  private fun ByteArray?.parseResult(dataType: DeviceUsageMetricsRequest): SuccessOrFailure {
    val response =
      if (this != null) {
        DeviceUsageMetricsSyncResponse.parseFrom(this)
      } else {
        DeviceUsageMetricsSyncResponse.newBuilder()
          .setStatus(DeviceUsageMetricsSyncResult.RESULT_FAILURE_REASON_UNKNOWN)
          .build()
      }
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Syncing ${dataType.number} metrics, size: ${response.serializedSize}, status: ${response.status}"
        .chunked(4064 - TAG.length)
        .forEach { Log.i(TAG, it) }
    }
    // Only RESULT_SUCCESS maps to SUCCESS; every other status, including the one substituted for a
    // null reply, gives FAILURE.
    return when (response.status) {
      DeviceUsageMetricsSyncResult.RESULT_SUCCESS -> {
        // The loggability threshold is DEBUG on user builds and INFO on other builds.
        if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
          "Device Usage Metrics Sync Success".chunked(4064 - TAG.length).forEach {
            Log.d(TAG, it)
          }
        }
        SuccessOrFailure.SUCCESS
      }
      else -> {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "Device Usage Metrics Sync Failed. Failure reason=${response.status.number}"
            .chunked(4064 - TAG.length)
            .forEach { Log.e(TAG, it) }
        }
        SuccessOrFailure.FAILURE
      }
    }
  }

  companion object {
    /**
     * The tag is truncated first, and the truncated value is the one validated and stored.
     */
    private val TAG = LogFlags.truncateTag("DevUsageMetSyncReq").also(TagValidator::validateTag)
  }
}
