/*
 * Opens a server socket named Flow on the configured service UUID and runs handleSocketSession on
 * it, feeding the manager's shared socket channel.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class StartFlowContinuation(private val manager: BluetoothConnectionManagerImpl) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val socketFlow = BluetoothConnectionManagerImpl.getSocketChannel(manager)
    val serviceUuid = BluetoothConnectionConfig.getServiceUuid()
    // Both flows get the channel from the same getter, so sockets from either UUID reach one
    // receiver.
    val serverSocket =
      BluetoothConnectionManagerImpl.listenOnServerSocket(manager, "Flow", serviceUuid)
    BluetoothConnectionManagerImpl.handleSocketSession(
      manager,
      socketFlow,
      serverSocket,
      serviceUuid,
    )
  }
}
