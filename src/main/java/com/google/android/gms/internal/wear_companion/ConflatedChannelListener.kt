/*
 * Turns each capability change into the set of reachable node ids and offers it to the producer
 * scope; the check throws IllegalStateException if trySend does not succeed.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Node
import kotlinx.coroutines.channels.ProducerScope

class ConflatedChannelListener(private val scope: ProducerScope<Set<String>>) : zzaoq() {
    override fun zzb(reachableNodesForCapability: Set<Node>) {
        check(this.scope.trySend(reachableNodesForCapability.mapTo(HashSet()) { it.id }).isSuccess) {
            "Conflated channels are guaranteed to have capacity."
        }
    }
}
