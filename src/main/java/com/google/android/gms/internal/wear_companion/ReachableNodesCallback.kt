/*
 * Forwards each reachable-node update it receives through zzb into a producer channel as a set of
 * node ids, and cancels the producer if a send fails.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Node
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

public class ReachableNodesCallback(
    private val producerScope: ProducerScope<Set<String>>,
) : zzaoq() {

    override fun zzb(reachableNodesForCapability: Set<Node>) {
        // Blocks the listener's thread until the channel accepts the set of node ids.
        val sendResult = producerScope.trySendBlocking(reachableNodesForCapability.map { it.id }.toSet())
        // A failed send means the channel is closed or cancelled; the cancellation keeps that
        // cause.
        if (sendResult.isFailure) {
            producerScope.cancel("Send downstream failed", sendResult.exceptionOrNull())
        }
    }
}
