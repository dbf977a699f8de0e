/*
 * Passes each mediaUpdates value to handleRequest; a newer value cancels any request still in
 * progress.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.collectLatest

private class DataSyncStartCoroutine(private val handler: MediaControlDataSyncHandler) {

  suspend fun run() {
    handler.mediaUpdates.collectLatest(this.handler::handleRequest)
  }
}
