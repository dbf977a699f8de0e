package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

/** Sync permissions to watch after the watch setup process is finished. */
class SyncPermissionsLambda(
  private val syncer: CdmPermissionSyncHandler,
  private val nodeId: String,
  private val syncParams: Int,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Suspends for as long as the status flow emits; each FINISHED status starts a sync.
    syncer.getSetupStatusModel().getSetupStatus().collect(SetupFinishedCollector(syncer, nodeId, syncParams))
  }
}
