/*
 * Producer body that emits the set of node ids reachable for one capability. It registers a
 * listener, sends the current set, and then suspends until the flow closes, when the listener is
 * removed.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Node
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ReachableNodesFlowCollector(
    val manager: zzaou,
    val capability: String
) : suspend (ProducerScope<Set<String>>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Set<String>>) {

        val listener = ConflatedChannelListener(scope)
        // Registering before the initial query means a change in between is still delivered.
        this.manager.zza(this.capability, listener)

        val initialNodes = this.manager.zzb(this.capability)
        scope.send(initialNodes)

        scope.awaitClose(ListenerRemovalAction(this.manager, listener))
    }
}
