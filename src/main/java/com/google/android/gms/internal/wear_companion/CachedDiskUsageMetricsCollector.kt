/*
 * Publishes disk usage metrics from a previously stored data item snapshot. When the snapshot is
 * missing, or present but without a path, it logs an error and publishes nothing. Otherwise it
 * parses the item's bytes as a DiskUsageProto and turns them into a result with
 * source.buildDiskUsageResult. It then passes that result to source.diskUsageMetricsSource.zze
 * under a Cached(false) status. Parse failures are only logged, and no failure response is
 * emitted.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel

/**
 * Processes a previously cached disk usage metrics item.
 */
class CachedDiskUsageMetricsCollector(
  private val source: DeviceUsageMetricsModelImpl,
  private val cachedItem: DataItemSnapshot?,
) {
  /** Processes the given result. */
  fun collect() {
    if (cachedItem == null) {
      val (logTag, logContext) = DeviceUsageMetricsModelImpl.DISK_USAGE_TAGS
      val message = "Cached disk usage metrics not found"
      if (Log.isLoggable(logTag, Log.ERROR)) {
        // Chunk length leaves room for the tag, the context and the joining space, e.g. a
        // 10-character tag and 20-character context give 4033-character pieces.
        message
          .chunked(4064 - logContext.length - 1 - logTag.length)
          .forEach { logMessage -> Log.e(logTag, "$logContext $logMessage") }
      }
      return
    }

    // The path is only checked for presence; the parse below reads just the data bytes.
    if (cachedItem.path == null) {
      val (logTag, logContext) = DeviceUsageMetricsModelImpl.DISK_USAGE_TAGS
      if (Log.isLoggable(logTag, Log.ERROR)) {
        ("Null path for cached dataItem: ${cachedItem.toString()}")
          .chunked(4064 - logContext.length - 1 - logTag.length)
          .forEach { logMessage -> Log.e(logTag, "$logContext $logMessage") }
      }
      return
    }
    try {
      val proto = DiskUsageProto.parseFrom(cachedItem.data)
      val result = source.buildDiskUsageResult(proto)
      // Publishes with Cached(false), not the Success status the live listener uses.
      source.diskUsageMetricsSource.zze(
        DeviceUsageMetricsModel.MetricResponse(
          DeviceUsageMetricsModel.MetricResponse.Status.Cached(false),
          result,
        )
      )
    } catch (exception: com.google.protobuf.InvalidProtocolBufferException) {
      val (logTag, logContext) = DeviceUsageMetricsModelImpl.DISK_USAGE_TAGS
      if (Log.isLoggable(logTag, Log.ERROR)) {
        val rootCauseMessage = "Unable to parse cached DiskUsage proto"
        rootCauseMessage
          .chunked(4064 - logContext.length - 1 - logTag.length)
          .forEach { logMessage -> Log.e(logTag, "$logContext $logMessage") }
      }
    }
  }
}
