/*
 * A suspend callback for the restore-finished signal from Play services that logs at info level
 * and sets the restore model's statusFlow to FINISHED.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class RestoreFinishedSuspendLambda(
  private val model: WearRestoreModelImpl,
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(finished: Boolean) {
    var logFlags = Log.isLoggable(WearRestoreModelImpl.TAG, Log.INFO)
    if (logFlags)
      for (line in "Received restore finished from GMS.".chunked(4064 - WearRestoreModelImpl.TAG.length))
        Log.i(WearRestoreModelImpl.TAG, line)
    model.statusFlow.value = ProgressState.FINISHED
  }
}
