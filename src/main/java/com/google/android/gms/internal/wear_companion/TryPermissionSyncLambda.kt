package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.system.measureNanoTime
import kotlinx.coroutines.CoroutineScope

/** Syncs permissions to the watch. Should be launched as part of a coroutine. */
class TryPermissionSyncLambda(
  private val nodeId: String,
  private val syncer: CdmPermissionSyncHandler,
  private val extraParams: Int,
) {
  /**
   * Unlike SyncPermissionsLambda, this syncs at once without waiting for a setup status.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    if (Log.isLoggable(CdmPermissionSyncerTag, Log.INFO)) {
      // Messages are split so that each part fits into a single logcat entry.
      "Trying permission sync for $nodeId"
        .chunked(4064 - CdmPermissionSyncerTag.length)
        .forEach { Log.i(CdmPermissionSyncerTag, it) }
    }
    // The time covers the whole suspended sync. Integer division truncates, so 999,999 ns logs as
    // 0 ms.
    val timeMs =
      measureNanoTime { syncer.startPermissionSync(nodeId, extraParams) } / 1000000
    if (Log.isLoggable(CdmPermissionSyncerTag, Log.INFO)) {
      "CDM Permission Sync took $timeMs ms"
        .chunked(4064 - CdmPermissionSyncerTag.length)
        .forEach { Log.i(CdmPermissionSyncerTag, it) }
    }
  }
}
