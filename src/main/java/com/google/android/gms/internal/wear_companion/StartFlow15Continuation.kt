/*
 * Opens a server socket named Flow15 on the manager's Flow15 UUID and runs handleSocketSession on
 * it, feeding the manager's shared socket channel.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class StartFlow15Continuation(private val manager: BluetoothConnectionManagerImpl) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val socketFlow = BluetoothConnectionManagerImpl.getSocketChannel(manager)
    val serviceUuid = BluetoothConnectionManagerImpl.getFlow15Uuid(manager)
    // listenOnServerSocket runs before the session starts, so an exception there keeps the session
    // from starting.
    val serverSocket =
      BluetoothConnectionManagerImpl.listenOnServerSocket(manager, "Flow15", serviceUuid)
    BluetoothConnectionManagerImpl.handleSocketSession(
      manager,
      socketFlow,
      serverSocket,
      serviceUuid,
    )
  }
}
