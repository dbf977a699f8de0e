package com.google.android.gms.internal.wear_companion

/** Restoring a watch from a backup, one model per watch (WatchModel.deviceModels). */
interface RestoreModel {
  suspend fun isRestoreEnabled(): Boolean

  suspend fun startRestoreSession(
    accountName: String,
    deviceName: String,
    watchConnectedToWifi: Boolean,
  ): RestoreResult

  suspend fun resumeSession(
    accountName: String,
    deviceName: String,
    watchConnectedToWifi: Boolean,
  ): RestoreResult
}
