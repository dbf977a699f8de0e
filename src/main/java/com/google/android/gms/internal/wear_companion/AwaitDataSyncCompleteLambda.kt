package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingDataSyncError
import result.Result2

internal suspend fun PhoneSwitchingModel.awaitDataSyncCompleteLambda(
  dataItemPath: String,
  callback: StateStore,
) {
  val dataSyncCompletionResult =
    dataSyncCompletionManager.awaitDataSyncCompletion(dataItemPath)

  // A null error means the sync completed; any error is mapped to the public error type below.
  val syncError = dataSyncCompletionResult.errorOrNull()
  val result: Result2<Unit, PhoneSwitchingDataSyncError> =
    if (syncError == null) {
      Result2.success(Unit)
    } else {
      // There is no else branch, so every zzbzd must have a mapping here or this
      // will not compile.
      val dataSyncError = when (syncError) {
        zzbzd.UNKNOWN -> PhoneSwitchingDataSyncError.UNKNOWN
        zzbzd.TIMEOUT -> PhoneSwitchingDataSyncError.TIMEOUT
        zzbzd.TARGET_NODE_NOT_CONNECTED ->
          PhoneSwitchingDataSyncError.TARGET_NODE_NOT_CONNECTED

        zzbzd.INVALID_TARGET_NODE -> PhoneSwitchingDataSyncError.INVALID_TARGET_NODE
      }
      Result2.failure(dataSyncError)
    }

  val tag = PhoneSwitchingModel.logTag()
  // With a 20-character tag, each chunk holds up to 4044 characters.
  if (Log.isLoggable(tag, Log.INFO)) {
    // Long messages are split so that each log line stays within the logger's size limit.
    for (chunk in "Data item sync result: $result".chunked(4064 - tag.length)) {
      Log.i(tag, chunk)
    }
  }
  callback.setValue(result)
}
