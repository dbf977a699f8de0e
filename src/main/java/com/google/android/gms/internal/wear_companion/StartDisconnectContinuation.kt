/*
 * Starts socket reception by passing the manager's socket channel to receiveBluetoothSocket, and
 * the scope argument is not used.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class StartDisconnectContinuation(private val manager: BluetoothConnectionManagerImpl) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    BluetoothConnectionManagerImpl.receiveBluetoothSocket(
      manager,
      BluetoothConnectionManagerImpl.getSocketChannel(manager),
    )
  }
}
