package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.system.measureNanoTime
import kotlinx.coroutines.flow.FlowCollector

/** Starts the CDM permission sync after WatchSetup flow has finished. */
public class SetupFinishedCollector(
  private val syncer: CdmPermissionSyncHandler,
  private val nodeId: String,
  private val extraParams: Int,
) : FlowCollector<SetupStatus> {
  override suspend fun emit(value: SetupStatus) {
    // Every other status is ignored. Sync runs each time FINISHED is emitted, not just the first
    // time.
    if (value != SetupStatus.FINISHED) {
      return
    }

    if (Log.isLoggable(CdmPermissionSyncerTag, Log.INFO)) {
      // Messages are split so that each part fits into a single logcat entry.
      "WatchSetup flow has finished, starting CDM Permission Sync"
        .chunked(4064 - CdmPermissionSyncerTag.length)
        .forEach { Log.i(CdmPermissionSyncerTag, it) }
    }
    // Collection waits for the sync to finish. Integer division truncates, e.g. 2,499,999 ns logs
    // as 2 ms.
    val timeMs = measureNanoTime { syncer.startPermissionSync(nodeId, extraParams) } / 1000000

    if (Log.isLoggable(CdmPermissionSyncerTag, Log.INFO)) {
      "CDM Permission Sync took $timeMs ms"
        .chunked(4064 - CdmPermissionSyncerTag.length)
        .forEach { Log.i(CdmPermissionSyncerTag, it) }
    }
  }
}
