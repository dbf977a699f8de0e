/*
 * Runs the cloud sync manager's opt-out request and stores the returned Boolean in callback.
 */
package com.google.android.gms.internal.wear_companion

suspend fun requestOptOutSuspend(callback: StateStore<Boolean>, owner: CloudSyncApiImpl) {
  val requestResult = (owner.getCloudSyncManager() as CloudSyncManagerImpl).requestOptOut()
  callback.setValue(requestResult)
}
