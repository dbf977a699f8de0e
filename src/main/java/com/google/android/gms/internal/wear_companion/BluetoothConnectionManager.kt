package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.os.SystemClock
import android.util.Log
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import app.style.SdkConfigurationProvider

/** This class is responsible for managing the bluetooth connection. */
@SuppressLint("MissingPermission")
class BluetoothConnectionManager(
  private val bluetoothAdapter: BluetoothAdapter,
  private val ioDispatcher: IoDispatcherHolder,
  private val bluetoothEventChannel: Channel<Any>,
  private val bluetoothDisconnectChannel: Channel<Any>,
  private val networkConnectionManager: Startable,
  clock: Clock,
  sdkConfiguration: SdkConfigurationProvider,
) {
  // Coroutine job for producing legacy bluetooth sockets.
  private var produceLegacyBluetoothSocketJob: Job? = null

  // Coroutine job for producing bluetooth sockets.
  private var produceBluetoothSocketJob: Job? = null

  // Coroutine job for receiving from the bluetooth socket channel.
  private var receiveBluetoothSocketJob: Job? = null

  // Coroutine job for receiving from the bluetooth disconnect channel.
  private var receiveBluetoothDisconnectEventJob: Job? = null

  private val connectionHistory =
    EventLog(
      "Bluetooth Connection History",
      onEventRecorded = LogEventHandler,
    )

  /**
   * Keyed by device id; each entry prints one block of upload and download rows in dump.
   */
  private val connectionStats = mutableMapOf<String, NodeStats>()

  /**
   * Capacity 1: a second send suspends until the buffered socket has been received.
   */
  private val socketChannel: Channel<BluetoothAcceptedSocket> = Channel<BluetoothAcceptedSocket>(1)
  private val retryPolicy: RateLimiter

  /** The service uuid from the proxy configuration. */
  private val serviceUuid: UUID

  /**
   * Only its size is read here, for the dump.
   */
  private val connections = ConcurrentHashMap<Any, Any>()

  init {
    this.serviceUuid = sdkConfiguration.proxyConfiguration.serviceUuid()
    // Bounds the retries in openServerSocket: after each IOException, isRateLimited decides
    // whether to try again, with 2 per one minute.
    retryPolicy = RateLimiter(2, 1.toDuration(DurationUnit.MINUTES), clock)
  }

  /**
   * Calls [BluetoothAdapter.listenUsingRfcommWithServiceRecord] with the given service name and
   * uuid, retrying after an [IOException] until the retry policy is rate limited.
   *
   * @param serviceName The service name for the server socket.
   * @param uuid The [UUID] for the server socket to be opened.
   * @return The server socket.
   */
  private fun openServerSocket(serviceName: String, uuid: UUID): BluetoothServerSocket {
    // Returns on the first successful listen. Each retry starts straight away, and only the rate
    // limiter ends the loop.
    while (true) {
      try {
        var logTags = BluetoothConnectionConfig.logTags
        // User builds need DEBUG and other builds need INFO, yet the message is always written
        // with Log.d.
        if (
          if (LogFlags.isUserBuild) {
            Log.isLoggable(logTags[0], Log.DEBUG)
          } else {
            Log.isLoggable(logTags[0], Log.INFO)
          }
        ) {
          val stringToLog = "Listen for service: ${serviceName}:${uuid}"
          // Each chunk is at most 4064 minus the tag, prefix and separator lengths, so every
          // emitted line stays within 4064 characters.
          stringToLog.chunked(4064 - logTags[1].length - 1 - logTags[0].length).forEach { line: String ->
            Log.d(logTags[0], "${logTags[1]} $line")
          }
        }
        return bluetoothAdapter.listenUsingRfcommWithServiceRecord(serviceName, uuid)
      } catch (e: Exception) {
        // Only IOException is retried; any other exception propagates unchanged on its first
        // occurrence.
        if (e !is IOException) {
          throw e
        }
        var logTags = BluetoothConnectionConfig.logTags
        if (Log.isLoggable(logTags[0], Log.WARN)) {
          val stringToLog = "Failed to listen on server socket ${(uuid as Any).toString()!!}"
          stringToLog.chunked(4064 - logTags[1].length - 1 - logTags[0].length).forEach { line: String ->
            Log.w(logTags[0], "${logTags[1]} $line", e)
          }
        }
        // Once limited, the last IOException reaches the caller after it has been logged.
        if (retryPolicy.isRateLimited) {
          throw e
        }
      }
    }
  }

  /**
   * Runs the session of a server socket in a new coroutine scope.
   *
   * @param socketChannel : The channel to send bluetooth sockets to.
   * @param mainSocket : The server socket.
   * @param uuid : The universally unique identifier for the socket.
   * @return Unit
   */
  private suspend fun handleSocketSession(
    socketChannel: SendChannel<BluetoothAcceptedSocket>,
    mainSocket: BluetoothServerSocket,
    uuid: UUID,
  ) = coroutineScope { ProduceBluetoothSocketContinuation(this@BluetoothConnectionManager, socketChannel, uuid, mainSocket).invoke(this) }

  /**
   * Receives from the given socket channel in a new coroutine scope.
   *
   * @param socketReceiveChannel: The channel from which to receive bluetooth sockets.
   * @return Unit
   */
  private suspend fun runSocketProducer(socketReceiveChannel: Channel<BluetoothAcceptedSocket>) = coroutineScope { ReceiveBluetoothSocketContinuation(socketReceiveChannel, this@BluetoothConnectionManager).invoke(this) }

  /**
   * Receives disconnect events in a new coroutine scope.
   *
   * @param socketSendChannel the channel which carries disconnect events
   * @return Unit
   */
  private suspend fun runDisconnectProducer(socketSendChannel: ReceiveChannel<Any>) = coroutineScope { @Suppress("UNCHECKED_CAST") ReceiveDisconnectEventContinuation(socketSendChannel as ReceiveChannel<DisconnectedState>, this@BluetoothConnectionManager).invoke(this) }

  /**
   * Prints one row of byte counts per window. Levels 0 to 4 must line up with the five
   * statsWindows, and the last one is the Total column for Duration.INFINITE.
   */
  private fun printTransferStats(
    stats: IndentingPrintWriter,
    now: Long,
    label: String,
    xferStats: LevelSchedule,
  ) {
    stats.printf(
      "%-9s %,11d %,13d %,15d %,15d %,15d\n",
      "$label:",
      xferStats.getLevels().get(0).sumRecent(now),
      xferStats.getLevels().get(1).sumRecent(now),
      xferStats.getLevels().get(2).sumRecent(now),
      xferStats.getLevels().get(3).sumRecent(now),
      xferStats.getLevels().get(4).sumRecent(now),
    )
  }

  @Throws(IOException::class)
  fun dump(ipw: IndentingPrintWriter) {
    ipw.println("=== BluetoothConnectionManager ===")
    ipw.println("Service: ${serviceUuid.toString()!!}")
    // A job that has not been launched yet prints as "null".
    ipw.println("produceLegacyBluetoothSocketJob: ${produceLegacyBluetoothSocketJob?.let { getStateName(it) }}")
    ipw.println("produceBluetoothSocketJob: ${produceBluetoothSocketJob?.let { getStateName(it) }}")
    ipw.println("receiveBluetoothSocketJob: ${receiveBluetoothSocketJob?.let { getStateName(it) }}")
    ipw.println("receiveBluetoothDisconnectEventJob: ${receiveBluetoothDisconnectEventJob?.let { getStateName(it) }}")
    ipw.println("Connections: ${connections.size}")
    ipw.write('\n'.code)
    // Each try/finally restores the indent, so a throwing dump leaves the writer at its original
    // level.
    ipw.indentLevel = ipw.indentLevel + 1
    try {
      connectionHistory.dump(ipw)
    } finally {
      ipw.indentLevel = ipw.indentLevel - 1
    }
    ipw.write('\n'.code)
    // Read once so that every row is counted at the same instant.
    val now: Long = SystemClock.elapsedRealtime()
    ipw.println("Transfer stats (bytes):")
    ipw.indentLevel = ipw.indentLevel + 1
    try {
      ipw.indentLevel = ipw.indentLevel + 1
      try {
        // The header lists the four finite windows and then "Total" for Duration.INFINITE. Its
        // widths match the printTransferStats format.
        ipw.printf("%-9s %11s %13s %15s %15s %15s\n", "", BluetoothConnectionConfig.statsWindows[0], BluetoothConnectionConfig.statsWindows[1], BluetoothConnectionConfig.statsWindows[2], BluetoothConnectionConfig.statsWindows[3], "Total")
      } finally {
        ipw.indentLevel = ipw.indentLevel - 1
      }
      for (entry in connectionStats) {
        val deviceId = entry.key
        val nodeStats: NodeStats = entry.value
        ipw.println("$deviceId:")
        ipw.indentLevel = ipw.indentLevel + 1
        try {
          val recvStats: LevelSchedule = nodeStats.getRecvStats()
          val sendStats: LevelSchedule = nodeStats.getSendStats()
          // Receive stats print as "Upload" and send stats as "Download".
          printTransferStats(ipw, now, "Upload", recvStats)
          printTransferStats(ipw, now, "Download", sendStats)
        } finally {
          ipw.indentLevel = ipw.indentLevel - 1
        }
      }
    } finally {
      ipw.indentLevel = ipw.indentLevel - 1
    }
  }

  /**
   * Launches the coroutine jobs that produce and receive bluetooth sockets and receive disconnect
   * events.
   */
  fun start(scope: CoroutineScope) {
    var logTags = BluetoothConnectionConfig.logTags
    if (Log.isLoggable(logTags[0], Log.DEBUG)) {
      val stringToLog = "start(...)"
      stringToLog.chunked(4064 - logTags[1].length - 1 - logTags[0].length).forEach { line: String ->
        Log.d(logTags[0], "${logTags[1]} $line")
      }
    }

    // The two producer jobs run on the IO dispatcher because opening server sockets can block. The
    // receive jobs use the scope's own dispatcher.
    produceLegacyBluetoothSocketJob =
      scope
        .launch(ioDispatcher.dispatcher) { StartFlowContinuation(this@BluetoothConnectionManager).invoke(this) }
        .also {
          // Runs on normal completion, cancellation or failure; throwable is null only on normal
          // completion.
          it.invokeOnCompletion { throwable: Throwable? ->
            LegacySocketJobCompletionHandler.getInstance().logLegacySocketJobComplete(throwable)
          }
        }

    produceBluetoothSocketJob =
      scope
        .launch(ioDispatcher.dispatcher) { StartFlow15Continuation(this@BluetoothConnectionManager).invoke(this) }
        .also {
          it.invokeOnCompletion { throwable: Throwable? ->
            SocketJobCompletionHandler.getInstance().logSocketJobComplete(throwable)
          }
        }

    receiveBluetoothSocketJob =
      scope
        .launch { StartDisconnectContinuation(this@BluetoothConnectionManager).invoke(this) }
        .also {
          it.invokeOnCompletion { throwable: Throwable? ->
            BluetoothSocketReceiveCompletionLogger.logJobCompletion(throwable)
          }
        }

    // Consumes bluetoothDisconnectChannel until the scope is cancelled or the channel ends.
    receiveBluetoothDisconnectEventJob =
      scope
        .launch { runDisconnectProducer(bluetoothDisconnectChannel) }
        .also {
          it.invokeOnCompletion { throwable: Throwable? ->
            ReceiveDisconnectJobCompletionLogger.logJobCompletion(throwable)
          }
        }
  }

  /** The manager's parts as its listener, receiver and socket coroutines reach them. */
  internal companion object {
    fun getSocketChannel(manager: BluetoothConnectionManager) = manager.socketChannel

    /** The configured service's uuid (the "Flow15" listener; the legacy one listens on [BluetoothConnectionConfig.serviceUuid]). */
    fun getFlow15Uuid(manager: BluetoothConnectionManager) = manager.serviceUuid

    fun listenOnServerSocket(manager: BluetoothConnectionManager, serviceName: String, uuid: UUID) =
      manager.openServerSocket(serviceName, uuid)

    suspend fun handleSocketSession(
      manager: BluetoothConnectionManager,
      socketChannel: SendChannel<BluetoothAcceptedSocket>,
      serverSocket: BluetoothServerSocket,
      uuid: UUID,
    ) = manager.handleSocketSession(socketChannel, serverSocket, uuid)

    suspend fun receiveBluetoothSocket(manager: BluetoothConnectionManager, socketChannel: Channel<BluetoothAcceptedSocket>) =
      manager.runSocketProducer(socketChannel)

    fun getRetryPolicy(manager: BluetoothConnectionManager) = manager.retryPolicy

    fun getConnectionHistory(manager: BluetoothConnectionManager) = manager.connectionHistory

    fun getConnectionStats(manager: BluetoothConnectionManager) = manager.connectionStats

    fun getIoDispatcher(manager: BluetoothConnectionManager) = manager.ioDispatcher

    fun getNetworkConnectionManager(manager: BluetoothConnectionManager) = manager.networkConnectionManager

    fun getBluetoothEventChannel(manager: BluetoothConnectionManager) = manager.bluetoothEventChannel

    fun getBluetoothDisconnectChannel(manager: BluetoothConnectionManager) = manager.bluetoothDisconnectChannel

    fun getConnections(manager: BluetoothConnectionManager) = manager.connections
  }
}
