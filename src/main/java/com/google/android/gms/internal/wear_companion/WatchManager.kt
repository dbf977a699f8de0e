package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watch.WatchApi
import pairedwatch.RePairResult
import pairing.BooleanResult
import reactive.Observable

/**
 * Extends WatchApi. Paired watches stay PairedWatch lists, as the implementation publishes them,
 * and errors stay WatchApi.PairedWatchesError.
 */
interface WatchManager : WatchApi {
  fun rePairWatch(watch: PairedWatch): Observable<RePairResult>

  /**
   * These overloads add flags to the one-argument unpairWatch, and each returns an Observable of
   * the result.
   */
  fun unpairWatch(watch: PairedWatch, cancelSetup: Boolean): Observable<BooleanResult>

  fun unpairWatch(
    watch: PairedWatch,
    cancelSetup: Boolean,
    removeConfig: Boolean,
  ): Observable<BooleanResult>

  fun connectToWatch(
    watch: WatchModel,
    cancelSetup: Boolean,
    removeConfig: Boolean = true,
    force: Boolean = false,
  ): Observable<BooleanResult>

  fun getWatchModel(bluetoothAddress: String, errorOnNull: Boolean = true): WatchModel?

  /** Loads the paired watches; suspends until they are published. */
  suspend fun awaitReady()
}
