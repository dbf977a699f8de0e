package com.google.android.gms.internal.wear_companion

/** Runs [MediaControlDataSyncHandler.writeUpdatedDataItemInternal] without a pending item. */
private class WriteUpdatedDataItemContinuation(private val handler: MediaControlDataSyncHandler) {

  suspend fun run() = handler.writeUpdatedDataItemInternal(null, false)
}
