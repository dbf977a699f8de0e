/*
 * Runs one accept loop on a Bluetooth server socket until the coroutine scope ends, and sends each
 * accepted socket, tagged with its service UUID, into a channel. Accept failures go to the
 * manager's retry policy, which is reset before the loop and decides whether to retry or rethrow.
 * If the coroutine is cancelled during a blocking accept, the server socket is closed to unblock
 * it. The finally block closes the socket again on every exit path and logs close errors without
 * rethrowing them.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.util.Log
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("EXPERIMENTAL_API_USAGE")
internal class ProduceBluetoothSocketContinuation(
  private val manager: BluetoothConnectionManagerImpl,
  private val socketChannel: SendChannel<BluetoothAcceptedSocket>,
  private val serviceUuid: UUID,
  private val serverSocket: BluetoothServerSocket,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    try {
      // The policy is reset once per invocation, before any accept, and is consulted afterwards
      // only on IOException.
      BluetoothConnectionManagerImpl.getRetryPolicy(manager).reset()
      while (scope.isActive) {
        try {
          // accept() blocks the calling thread, and the cancellation handler closes the server
          // socket, so a blocked accept fails with IOException instead of hanging.
          val btSocket = suspendCancellableCoroutine<BluetoothSocket> { cont ->
            cont.invokeOnCancellation(ServerSocketCloser(serverSocket))
            val listenLogTags = BluetoothConnectionConfig.getLogTags()
            if (
              Log.isLoggable(
                listenLogTags[0],
                if (BuildFlags.isUserBuild()) Log.DEBUG else Log.INFO,
              )
            ) {
              for (listenMessageFragment in
                "bluetoothSocket accept on $serviceUuid"
                  .chunked(4064 - listenLogTags[1].length - 1 - listenLogTags[0].length)) {
                Log.d(listenLogTags[0], "${listenLogTags[1]} $listenMessageFragment")
              }
            }
            // If the continuation was already cancelled when the accepted socket arrives,
            // SocketResultConsumer receives the cause and does nothing with it.
            cont.resume(serverSocket.accept(), SocketResultConsumer)
          }
          val connectionLogTags = BluetoothConnectionConfig.getLogTags()
          if (
            Log.isLoggable(
              connectionLogTags[0],
              if (BuildFlags.isUserBuild()) Log.DEBUG else Log.INFO,
            )
          ) {
            for (connectionMessageFragment in
              "bluetoothSocket accepted: ${btSocket.remoteDevice.address} on $serviceUuid"
                .chunked(4064 - connectionLogTags[1].length - 1 - connectionLogTags[0].length)) {
              Log.d(connectionLogTags[0], "${connectionLogTags[1]} $connectionMessageFragment")
            }
          }

          // send may suspend until the channel has room, so the next accept starts only after this
          // socket has been handed over.
          socketChannel.send(BluetoothAcceptedSocket(btSocket = btSocket, serviceUuid = serviceUuid))
        } catch (ioException: IOException) {
          // shouldGiveUp is asked on every IOException, and when it returns false the loop simply
          // calls accept again.
          if (BluetoothConnectionManagerImpl.getRetryPolicy(manager).shouldGiveUp()) {
            val errorLogTags = BluetoothConnectionConfig.getLogTags()
            if (Log.isLoggable(errorLogTags[0], Log.ERROR)) {
              for (errorMessageFragment in
                "Exception while trying to accept socket on $serviceUuid. Giving up."
                  .chunked(4064 - errorLogTags[1].length - 1 - errorLogTags[0].length)) {
                Log.e(errorLogTags[0], "${errorLogTags[1]} $errorMessageFragment", ioException)
              }
            }
            // After cancellation the IOException is expected because the socket was closed, so it
            // is swallowed and the loop ends on its isActive check.
            if (scope.isActive) {
              throw ioException
            }
          } else {
            val warnLogTags = BluetoothConnectionConfig.getLogTags()
            if (Log.isLoggable(warnLogTags[0], Log.WARN)) {
              for (warnMessageFragment in
                "Exception while trying to accept socket on $serviceUuid. Retrying..."
                  .chunked(4064 - warnLogTags[1].length - 1 - warnLogTags[0].length)) {
                Log.w(warnLogTags[0], "${warnLogTags[1]} $warnMessageFragment", ioException)
              }
            }
          }
        }
      }
    } finally {
      try {
        serverSocket.close()
      } catch (ioException: IOException) {
        val closeLogTags = BluetoothConnectionConfig.getLogTags()
        if (
          Log.isLoggable(closeLogTags[0], if (BuildFlags.isUserBuild()) Log.DEBUG else Log.INFO)
        ) {
          for (errorMessageFragment in
            "Error closing server socket on $serviceUuid"
              .chunked(4064 - closeLogTags[1].length - 1 - closeLogTags[0].length)) {
            Log.d(closeLogTags[0], "${closeLogTags[1]} $errorMessageFragment", ioException)
          }
        }
      }
    }
  }
}
