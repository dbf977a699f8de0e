/*
 * Takes disconnect events, logs each one in the manager's connection history, and removes the
 * connection stored under the node's id.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive

internal class ReceiveDisconnectEventContinuation(
  private val bluetoothDisconnectFlow: ReceiveChannel<DisconnectedState>,
  private val manager: BluetoothConnectionManagerImpl,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    while (scope.isActive) {
      // receive suspends until an event arrives, and a closed channel makes it throw, which ends
      // the loop.
      val disconnectedEvent = bluetoothDisconnectFlow.receive()
      HistoryLog.log(
        BluetoothConnectionManagerImpl.getConnectionHistory(manager),
        "DISC ${disconnectedEvent.node.id}",
      )
      BluetoothConnectionManagerImpl.getConnections(manager).remove(disconnectedEvent.node.id)
    }
  }
}
