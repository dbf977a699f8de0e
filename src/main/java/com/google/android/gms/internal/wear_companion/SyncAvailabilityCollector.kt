package com.google.android.gms.internal.wear_companion

import android.util.Log

/**
 * Runs the sync availability check and emits the result.
 */
class SyncAvailabilityCollector(
  private val source: DeviceUsageMetricsModelImpl,
  private val syncAvailabilityFlow: StateStore<Boolean>,
) {
  /** Checks the sync availability and emits it. */
  suspend fun collect() {
    val isSyncAvailable = source.isSyncCapabilityAvailable(source.nodeId)
    val logTag = DeviceUsageMetricsModelImpl.TAG
    if (Log.isLoggable(logTag, Log.INFO)) {
      val syncAvailabilityMessage =
        buildString { append("deviceMetricsSyncAvailability: ").append(isSyncAvailable) }
      // Splits the message so each line plus the tag fits in 4064 characters.
      syncAvailabilityMessage
        .chunked(4064 - logTag.length)
        .forEach { userDebugInfo -> Log.i(logTag, userDebugInfo) }
    }
    // Emits the result whether or not logging is enabled.
    syncAvailabilityFlow.setValue(isSyncAvailable)
  }
}
