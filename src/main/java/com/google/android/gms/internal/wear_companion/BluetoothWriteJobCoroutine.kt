/*
 * Calls StartWriteLoopCoroutine with connection.btNode inside coroutineScope, which returns only
 * after the scope's child coroutines finish.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.coroutineScope

internal suspend fun bluetoothWriteJobCoroutine(
  connection: BluetoothConnection
) {
  return coroutineScope {
    StartWriteLoopCoroutine(connection.btNode)
  }
}
