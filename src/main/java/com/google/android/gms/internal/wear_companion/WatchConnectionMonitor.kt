package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.android.libraries.wear.companion.watch.PairedWatch

/** Takes a [WatchApi] and listens for changes to the connectivity status of its watches. */
internal class WatchConnectionMonitor(watchApi: WatchApi) {

  private val connectionFlow: Flow<Boolean> =
    watchApi.pairedWatches
      .toFlow()
      .map { result ->
        val pairedWatches =
          result.getOrElse { error ->
            if (Log.isLoggable(TAG, Log.WARN)) {
              "Failed to get the list of paired watch: $error".chunked(4064 - TAG.length).forEach {
                Log.w(TAG, it)
              }
            }
            // A failed lookup counts as no paired watches, so the flow emits false instead of
            // failing.
            emptyList()
          }

        // Only tethered watches are checked for Bluetooth connectivity.
        val connectedAndTetheredWatches =
          pairedWatches.filter { it.connectionType == ConnectionType.TETHERED }

        if (Log.isLoggable(TAG, Log.INFO)) {
          "Watches connected and tethered: ${connectedAndTetheredWatches.size}"
            .chunked(4064 - TAG.length)
            .forEach { Log.i(TAG, it) }
        }

        // The flatMapLatest below drops the previous per-watch subscription whenever the paired
        // list changes.
        hasWatchConnectedOverBluetooth(connectedAndTetheredWatches)
      }
      .flatMapLatest { it }
      .conflate()
      .distinctUntilChanged()

  /** Flow that emits whether any tethered watch is connected over Bluetooth. */
  fun getConnectionFlow(): Flow<Boolean> = connectionFlow

  /** Indicates whether any of the watches are connected over Bluetooth. */
  private fun hasWatchConnectedOverBluetooth(
    watches: List<PairedWatch>
  ): Flow<Boolean> {
    // If we have no watches, there are no connections.
    if (watches.isEmpty()) {
      // Gives collectors an explicit false instead of combining zero flows.
      return flowOf(false)
    }

    // Combine the connection states of all watches.
    return combine(watches.map { watch -> watch.isConnected().toFlow() }) { states ->
      val countConnected = states.count { it == ConnectionState.BLUETOOTH }
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Watches connected over bluetooth: $countConnected".chunked(4064 - TAG.length).forEach {
          Log.i(TAG, it)
        }
      }
      // Recomputed whenever any watch's state changes; every state other than BLUETOOTH counts as
      // not connected.
      countConnected > 0
    }
  }

  companion object {
    private val TAG = "WatchConnectionMonitor".truncateTag().also { validateTag(it) }
  }
}
