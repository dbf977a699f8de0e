/*
 * Reads whether cloud sync is enabled and stores it in callback as an Optional, absent when null.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.Optional

suspend fun isEnabledSuspend(callback: StateStore, owner: CloudSyncApiImpl) {
  val isEnabled = (owner.getCloudSyncManager() as CloudSyncManagerImpl).isEnabled()
  val optional = Optional.fromNullable(isEnabled)
  callback.setValue(optional)
}
