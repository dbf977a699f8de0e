package com.google.android.libraries.wear.companion.deviceusagemetrics

import reactive.Observable
import reactive.StateFlow

/** Device usage metrics of one watch: its disk usage per app and its on/off-body times. */
interface DeviceUsageMetricsModel {
  /** Whether this watch can sync device usage metrics with the phone. */
  fun getDeviceUsageMetricsSyncAvailability(): Observable<Boolean>

  fun getDiskUsageMetrics(): StateFlow<MetricResponse<DiskUsage>>

  /** The on/off-body records between [startDate] and [endDate], in epoch seconds. */
  fun getOnOffBodyMetrics(startDate: Long, endDate: Long): StateFlow<MetricResponse<List<OnOffBodyRecord>>>

  enum class FailureReason {
    UNAVAILABLE,
    INVALID_INPUT,
    NO_CACHED_DATA,
    SYNC_FAILED,
    PROCESSING_FAILED,
  }

  /** The disk use of one app on the watch. */
  data class AppDiskUsage(val app: Any, val usedBytes: Long, val cacheBytes: Long)

  /** The watch's disk use: its totals and the apps' shares. */
  data class DiskUsage(val totalBytes: Long, val usedBytes: Long, val apps: List<AppDiskUsage>)

  /** A metrics response: its [status] and, unless it failed, its [value]. */
  data class MetricResponse<T>(val status: Status, val value: T?) {
    sealed class Status {
      /** Cached values; [isFinal] when no sync will replace them. */
      data class Cached(val isFinal: Boolean) : Status()

      data class Failure(val failureReason: FailureReason) : Status()

      /** Values synced from the watch. */
      object Success : Status()
    }
  }

  /** One on/off-body record: from [startTime] to [endTime], worn for [wearTime] seconds. */
  data class OnOffBodyRecord(val startTime: Long, val endTime: Long, val wearTime: Long)
}
