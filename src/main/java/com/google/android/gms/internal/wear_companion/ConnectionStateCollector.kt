/*
 * Applies the connection states of one watch, connectionStateKey, to the given set of connected
 * watches. After each change it sends a snapshot list of that set to the producer scope.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.ConnectionState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class ConnectionStateCollector(
    private val connectedDevices: MutableSet<PairedWatch>,
    private val connectionStateKey: PairedWatch,
    private val producerScope: ProducerScope<List<PairedWatch>>,
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        handleConnectionState(value)
    }

    suspend fun handleConnectionState(connectionState: ConnectionState) {
        // Only BLUETOOTH counts as connected, and any other state removes the watch. Adding a
        // watch that is already present, or removing one that is absent, leaves the set unchanged.
        if (connectionState == ConnectionState.BLUETOOTH) {
            connectedDevices.add(connectionStateKey)
        } else {
            connectedDevices.remove(connectionStateKey)
        }

        // An empty set is never sent, so after the last watch disconnects, the most recent list
        // sent is the last non-empty one. toList sends a copy that later changes to the set do not
        // affect.
        if (connectedDevices.isNotEmpty()) {
            producerScope.send(connectedDevices.toList())
        }
    }
}
