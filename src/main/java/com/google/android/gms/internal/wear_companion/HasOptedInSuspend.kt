/*
 * Asks the cloud sync manager whether the user opted in and stores the answer in callback, wrapped
 * in an Optional that is absent when null.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.Optional

suspend fun hasOptedInSuspend(callback: StateStore, owner: CloudSyncApiImpl) {
    val isOptedIn = (owner.getCloudSyncManager() as CloudSyncManagerImpl).hasOptedIn()
    val optional = Optional.fromNullable(isOptedIn)
    callback.setValue(optional)
}
