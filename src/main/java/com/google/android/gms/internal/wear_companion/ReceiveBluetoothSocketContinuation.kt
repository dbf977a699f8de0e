/*
 * Takes accepted sockets from the channel and logs each one in the manager's connection history.
 * Each socket is wrapped in a BluetoothConnection, stored under the remote address, and started in
 * the given scope.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive

internal class ReceiveBluetoothSocketContinuation(
  private val bluetoothSocketFlow: Channel<BluetoothAcceptedSocket>,
  private val manager: BluetoothConnectionManagerImpl,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    while (scope.isActive) {
      // receive suspends until a socket arrives and throws if the channel is closed, which ends
      // the loop.
      val acceptedSocket = bluetoothSocketFlow.receive()
      val btSocket = acceptedSocket.btSocket
      val deviceId = btSocket.remoteDevice.address
      HistoryLog.log(
        BluetoothConnectionManagerImpl.getConnectionHistory(manager),
        "CONN $deviceId:${acceptedSocket.serviceUuid}",
      )

      // Stats are kept per remote address and reused when the same device connects again, and the
      // !! throws if the address is null.
      val nodeStats =
        BluetoothConnectionManagerImpl.getConnectionStats(manager).getOrPut(deviceId!!) {
          NodeStats(
            LevelSchedule(BluetoothConnectionConfig.getStatsWindows()),
            LevelSchedule(BluetoothConnectionConfig.getStatsWindows()),
          )
        }
      val connection =
        BluetoothConnection(
          btSocket = btSocket,
          ioDispatcher = BluetoothConnectionManagerImpl.getIoDispatcher(manager),
          networkConnectionManager =
            BluetoothConnectionManagerImpl.getNetworkConnectionManager(manager),
          bluetoothEventChannel = BluetoothConnectionManagerImpl.getBluetoothEventChannel(manager),
          bluetoothDisconnectChannel = BluetoothConnectionManagerImpl.getBluetoothDisconnectChannel(manager),
          stats = nodeStats,
        )
      // A later socket from the same address replaces the connection already stored under it.
      BluetoothConnectionManagerImpl.getConnections(manager)[deviceId] = connection
      connection.start(scope)
    }
  }
}
