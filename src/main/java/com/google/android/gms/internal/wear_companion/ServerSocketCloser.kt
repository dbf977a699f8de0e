/*
 * Completion handler that closes the given Bluetooth server socket and ignores the cause.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothServerSocket

internal class ServerSocketCloser(private val serverSocket: BluetoothServerSocket) :
  (Throwable?) -> Unit {

  override fun invoke(p1: Throwable?) {
    serverSocket.close()
  }
}
