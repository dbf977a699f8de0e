/*
 * Turns an open Bluetooth socket into a WearNodeConnection and drives it. connect announces the
 * node on the event channel, starts the network connection manager, then runs the node's read and
 * write loops concurrently on the IO dispatcher. Once both loops end, the socket is closed, and a
 * close failure is only logged. btNode is set inside connect, so connect or start must run before
 * anything reads it.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothSocket
import android.util.Log
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Represents a connection to another node via Bluetooth.
 *
 * This class runs on top of a [BluetoothSocket].
 */
class BluetoothConnection(
  private val btSocket: BluetoothSocket,
  private val ioDispatcher: IoDispatcherHolder,
  private val networkConnectionManager: Startable,
  private val bluetoothEventChannel: Channel<Any>,
  private val bluetoothDisconnectChannel: Channel<Any>,
  private val stats: NodeStats
) {
  /**
   * Index 0 serves as the log tag and index 1 as the message prefix that carries the remote
   * address.
   */
  private val logTags = buildLogTags(wearProxyTag, "[BTConn:${btSocket.remoteDevice.address}]")
  private lateinit var btNode: WearNodeConnection

  /** Starts a connection. */
  fun connect(scope: CoroutineScope) {
    // Messages are split into chunks so that each log line fits into a single log entry
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      // Each chunk leaves room for the prefix, the joining space and the tag: with a 20-char tag
      // and a 40-char prefix, chunks are 4064 - 40 - 1 - 20 = 4003 chars.
      for (chunk in "Bluetooth node connected".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $chunk")
      }
    }
    val deviceAddress = btSocket.remoteDevice.address
    val inputStream = btSocket.inputStream
    val outputStream = btSocket.outputStream
    btNode = WearNodeConnection(
      deviceAddress,
      inputStream,
      outputStream,
      bluetoothEventChannel,
      bluetoothDisconnectChannel,
      networkConnectionManager,
      50,
      stats
    )

    val exceptionHandler = BluetoothNodeExceptionHandler(CoroutineExceptionHandler.Key, this)
    scope.launch {
      // The connected event is sent before the manager starts and before either I/O loop runs.
      bluetoothEventChannel.send(ConnectedState(btNode))
      networkConnectionManager.start()
      // A failure in one loop does not cancel the other; the exception handler receives it
      // instead.
      supervisorScope {
        val readJob = launch(ioDispatcher.get() + exceptionHandler) {
          btNode.readLoop()
        }
        val writeJob = launch(ioDispatcher.get() + exceptionHandler) {
          btNode.writeLoop()
        }
        // The socket is closed only after both loops have finished.
        readJob.join()
        writeJob.join()
        if (Log.isLoggable(logTags[0], Log.INFO)) {
          for (chunk in "Bluetooth connection finishing".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
            Log.i(logTags[0], "${logTags[1]} $chunk")
          }
        }
        try {
          btSocket.close()
        } catch (e: IOException) {
          if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (chunk in "Failed to close bluetooth socket".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
              Log.w(logTags[0], "${logTags[1]} $chunk", e)
            }
          }
        }
      }
    }
  }

  /** Starts the connection in [scope] (the Bluetooth connection manager's receive loop). */
  fun start(scope: CoroutineScope) = connect(scope)

  companion object {
    @JvmStatic
    fun getLogTags(connection: BluetoothConnection): Array<String> = connection.logTags
  }
}
