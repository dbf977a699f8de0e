/*
 * Takes a paired-watch list result. On success it launches one coroutine per watch on the
 * connector's main dispatcher to refresh its registration, then disposes the paired-watches
 * subscription if one is set. A null or failed result does nothing.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.Result2
import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class PeerListHandler(private val pushConnector: PushConnectorImpl) {
  operator fun invoke(result: Result2<List<PairedWatch>, *>?) {
    if (result?.isSuccess == true) {
      @Suppress("UNCHECKED_CAST")
      (result.getOrNull() as List<PairedWatch>).forEach { watch ->
        CoroutineScope(pushConnector.mainCoroutineDispatcher.dispatcher).launch {
          RefreshRegistrationCoroutine(watch, pushConnector).refreshRegistration()
        }
      }

      pushConnector.pairedWatchesSubscription?.dispose()
    }
  }
}
