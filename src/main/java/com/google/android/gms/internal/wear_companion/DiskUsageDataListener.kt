/*
 * Turns one disk usage data change event into a metric response and then stops listening. An event
 * whose URI has no path logs an error, emits a PROCESSING_FAILED failure and unregisters at once.
 * Otherwise the item is frozen and its bytes are parsed as a DiskUsageProto. The parsed proto goes
 * through syncCoordinator.buildDiskUsageResult, and the result is published to
 * diskUsageMetricsSource.zze with Success status. Missing data or an unparsable payload emits
 * PROCESSING_FAILED instead. Every call ends with unregisterDiskUsageListener, either in the
 * null-path branch or in the finally block.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel

class DiskUsageDataListener(
  private val syncCoordinator: DeviceUsageMetricsModelImpl,
) : DataEventListener() {

  override fun onDataChanged(dataEvent: DataEvent) {
    val path = dataEvent.dataItem.uri.path
    if (path == null) {
      val (logTag, logContext) = DeviceUsageMetricsModelImpl.DISK_USAGE_TAGS
      if (Log.isLoggable(logTag, Log.ERROR)) {
        "Null path for dataEvent: $dataEvent"
          .chunked(4064 - logContext.length - 1 - logTag.length)
          .forEach { logMessage -> Log.e(logTag, "$logContext $logMessage") }
      }
      syncCoordinator.emitDiskUsageFailure(
        DeviceUsageMetricsModel.FailureReason.PROCESSING_FAILED
      )
      syncCoordinator.unregisterDiskUsageListener()
      return
    }

    // freeze() gives a snapshot of the item that does not depend on the event.
    val dataItem: DataItem = dataEvent.dataItem.freeze()

    try {
      val proto =
        dataItem.data?.let { DiskUsageProto.parseFrom(it) }

      // Null here means the item carried no data bytes, since the parse is skipped rather than run
      // on null.
      if (proto == null) {
        val logTag = DeviceUsageMetricsModelImpl.TAG
        if (Log.isLoggable(logTag, Log.ERROR)) {
          "Disk usage payload received from DataItem: null "
            .chunked(4064 - logTag.length)
            .forEach { logMessage -> Log.e(logTag, logMessage) }
        }
        syncCoordinator.emitDiskUsageFailure(
          DeviceUsageMetricsModel.FailureReason.PROCESSING_FAILED
        )
        // Returning inside try still runs the finally block, so the listener is unregistered on
        // this path too.
        return
      }

      val result = syncCoordinator.buildDiskUsageResult(proto)
      val (logTag, logContext) = DeviceUsageMetricsModelImpl.DISK_USAGE_TAGS
      // User builds need DEBUG enabled to log the success message, while other builds need only
      // INFO; either way it is written with Log.d.
      val isLoggable =
        if (LogFlags.isUserBuild()) {
          Log.isLoggable(logTag, Log.DEBUG)
        } else {
          Log.isLoggable(logTag, Log.INFO)
        }
      if (isLoggable) {
        "MetricResponse Status: Success"
          .chunked(4064 - logContext.length - 1 - logTag.length)
          .forEach { logMessage -> Log.d(logTag, "$logContext $logMessage") }
      }
      syncCoordinator.diskUsageMetricsSource.zze(
        DeviceUsageMetricsModel.MetricResponse(
          DeviceUsageMetricsModel.MetricResponse.Status.Success,
          result,
        )
      )
    } catch (exception: com.google.protobuf.InvalidProtocolBufferException) {
      syncCoordinator.emitDiskUsageFailure(
        DeviceUsageMetricsModel.FailureReason.PROCESSING_FAILED
      )
      val logTag = DeviceUsageMetricsModelImpl.TAG
      if (Log.isLoggable(logTag, Log.ERROR)) {
        "Unable to parse DiskUsage proto"
          .chunked(4064 - logTag.length)
          .forEach { logMessage -> Log.e(logTag, logMessage) }
      }
    } finally {
      // Runs after success, the null-payload return and the caught parse error alike.
      syncCoordinator.unregisterDiskUsageListener()
    }
  }
}
