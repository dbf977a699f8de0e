/*
 * Registers a WlsDataEventListener for one node and path on the given registry, then suspends
 * until the producer closes, unregistering that same listener.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Result<List<DataEvent>>>.listenForDataItemsWls(registrar: DefaultDataListenerRegistry, node: String, path: String) {
  val listener = WlsDataEventListener( this, registrar, node, path)
  registrar.addDataListener(node, path, listener)
  awaitClose {
    registrar.removeDataListener(node, path, listener)
  }
}
