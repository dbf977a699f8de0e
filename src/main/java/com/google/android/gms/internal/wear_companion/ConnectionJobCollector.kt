/*
 * Follows one paired watch's connection state. Each value from its isConnected flow goes to a
 * ConnectionStateCollector, which shares the excludedTags set and the producer of watch lists.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class ConnectionJobCollector(
  private val watch: PairedWatch,
  private val excludedTags: MutableSet<PairedWatch>,
  private val scope: ProducerScope<List<PairedWatch>>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(jobScope: CoroutineScope) {
    val connectionFlow = watch.isConnected().toFlow()
    connectionFlow.collect(ConnectionStateCollector(excludedTags, watch, scope))
  }
}
