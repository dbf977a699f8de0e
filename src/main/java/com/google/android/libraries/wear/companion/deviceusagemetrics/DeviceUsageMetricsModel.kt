package com.google.android.libraries.wear.companion.deviceusagemetrics

import reactive.Observable
import reactive.StateFlow

/** Device usage metrics of one watch: its disk usage per app and its on/off-body times. */
interface DeviceUsageMetricsModel {
  /** Whether this watch can sync device usage metrics with the phone. */
  fun getDeviceUsageMetricsSyncAvailability(): Observable<Boolean>

  fun getDiskUsageMetrics(): StateFlow<c_2<b_2>>

  /** The on/off-body records between [startDate] and [endDate], in epoch seconds. */
  fun getOnOffBodyMetrics(startDate: Long, endDate: Long): StateFlow<c_2<List<d_2>>>

  enum class FailureReason {
    UNAVAILABLE,
    INVALID_INPUT,
    NO_CACHED_DATA,
    SYNC_FAILED,
    PROCESSING_FAILED,
  }

  /** The disk use of one app on the watch. */
  data class a_2(val app: Any, val usedBytes: Long, val cacheBytes: Long)

  /** The watch's disk use: its totals and the apps' shares. */
  data class b_2(val totalBytes: Long, val usedBytes: Long, val apps: List<a_2>)

  /** A metrics response: its [status] and, unless it failed, its [value]. */
  data class c_2<T>(val status: a_2, val value: T?) {
    fun a(): a_2 = status

    sealed class a_2 {
      /** Cached values; [isFinal] when no sync will replace them. */
      data class a_3(val isFinal: Boolean) : a_2()

      data class b_2(val failureReason: FailureReason) : a_2()

      /** Values synced from the watch. */
      object c_3 : a_2() {
        val a: c_3
          get() = this
      }
    }
  }

  /** One on/off-body record: from [startTime] to [endTime], worn for [wearTime] seconds. */
  data class d_2(val startTime: Long, val endTime: Long, val wearTime: Long)
}
