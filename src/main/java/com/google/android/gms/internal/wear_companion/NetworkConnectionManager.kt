package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import reactive.Disposable

/**
 * The network side of the proxy. The watches' Bluetooth connections post their nodes and parsed
 * proxy messages on the event channel; this opens, writes and closes the phone's TCP and UDP
 * sockets for them on one selector ([proxyHub]), whose reads go back to the watch as proxy
 * messages, answers pings and pull (throughput) requests, and tells every watch whether the phone
 * has a network and whether it is metered (ACTIVE_NETWORK_STATE), from the phone's
 * ConnectivityManager as [networkStatusSource] follows it.
 */
internal class NetworkConnectionManager(
  private val bluetoothEventChannel: Channel<Any>,
  private val networkStatusSource: ExperimentFlags,
  private val defaultDispatcher: DefaultDispatcherHolder,
) : Startable {
  internal val logTags = TagValidator.makeTagPair(WearProxyTag.getTag(), "[NetConnMgr]")
  internal val proxyHub = NetworkSelector()

  /** The connected nodes; only the event loop touches them. */
  private val nodes = LinkedHashSet<WearNodeConnection>()

  @Volatile private var networkStatus: NetworkStatus = NetworkStatusDisconnected
  /** The status the nodes were last told, null when they must be told again. */
  private var reportedStatus: NetworkStatus? = null
  private var statusSubscription: Disposable? = null

  /** Runs the event loop in [scope] until the scope ends, following the phone's network meanwhile. */
  fun start(scope: CoroutineScope) {
    log(Log.INFO) { "start(...)" }
    networkStatus = networkStatusSource.status
    val subscription =
      networkStatusSource.statusFlow.subscribe { status ->
        if (status != null) {
          networkStatus = status
          proxyHub.wakeUp()
        }
      }
    statusSubscription = subscription
    scope
      .launch(defaultDispatcher.dispatcher) { startEventLoop() }
      .invokeOnCompletion {
        subscription.dispose()
        proxyHub.closeAllChannels()
        nodes.clear()
        log(Log.INFO) { "Event loop ended" }
      }
  }

  internal suspend fun runEventLoopAsync() = coroutineScope { runEventLoop(this) }

  /** A node connected or has traffic: the event loop takes the events off the channel. */
  override fun start() {
    proxyHub.wakeUp()
  }

  /** A node's write queue drained: its pushed-back channels can be read again. */
  override fun onWriteQueueEmpty() {
    proxyHub.wakeUp()
  }

  internal fun setNetworkState(status: NetworkStatus) {
    networkStatus = status
    reportedStatus = null
  }

  /** Handles the events the Bluetooth connections posted since the last pass. */
  internal suspend fun handleBluetoothEvent() {
    while (true) {
      val event = bluetoothEventChannel.tryReceive().getOrNull() ?: return
      when (event) {
        is ConnectedState -> {
          nodes.add(event.node)
          proxyHub.addNode(event.node)
          // The node hears what the others were told; a change since then reaches all of them next.
          reportedStatus?.let { sendNetworkState(event.node, it) }
        }
        is DisconnectedState -> {
          if (nodes.remove(event.node)) {
            proxyHub.removeNode(event.node)
          }
        }
        is WriteReadyState -> {
          if (event.node in nodes) {
            proxyHub.resumePushedBack(event.node)
          }
        }
        is PacketState -> {
          if (event.node in nodes) {
            handlePacket(event.node, event.packet)
          }
        }
      }
    }
  }

  /** Tells the nodes about a change of the phone's network. */
  internal fun onNetworkStatusChange() {
    val status = networkStatus
    if (status == reportedStatus) {
      return
    }
    log(Log.INFO) { "Network status $reportedStatus -> $status" }
    reportedStatus = status
    nodes.forEach { sendNetworkState(it, status) }
  }

  private fun handlePacket(node: WearNodeConnection, packet: ByteArray) {
    val buf = ByteBuffer.wrap(packet)
    when (ProxyMessageType.getTypeByCode(buf.get())) {
      ProxyMessageType.TCP_OPEN -> {
        val linkId = buf.int
        val host = ByteArray(4).also { buf.get(it) }
        val port = buf.short.toUShort().toInt()
        val windowId = buf.short.toUShort().toInt()
        if (!proxyHub.openTcpChannel(node, linkId, host, port, windowId)) {
          node.sendPacket(tcpClose(linkId))
        }
      }
      ProxyMessageType.TCP_CLOSE -> proxyHub.closeTcpChannel(node, buf.int)
      ProxyMessageType.TCP_WRITE -> {
        val linkId = buf.int
        val payload = ByteArray(buf.short.toUShort().toInt()).also { buf.get(it) }
        if (!proxyHub.writeTcp(node, linkId, payload)) {
          node.sendPacket(tcpClose(linkId))
        }
      }
      ProxyMessageType.UDP_DATAGRAM -> {
        val host = ByteArray(4).also { buf.get(it) }
        val port = buf.short.toUShort().toInt()
        val payload = ByteArray(buf.short.toUShort().toInt()).also { buf.get(it) }
        if (!proxyHub.sendDatagram(node, host, port, payload)) {
          node.sendPacket(packet.copyOf().also { it[0] = ProxyMessageType.UDP_DATAGRAM_FAILURE.code })
        }
      }
      ProxyMessageType.UDP_V2_DATAGRAM -> {
        val srcHost = ByteArray(4).also { buf.get(it) }
        val srcPort = buf.short.toUShort().toInt()
        val dstHost = ByteArray(4).also { buf.get(it) }
        val dstPort = buf.short.toUShort().toInt()
        val windowId = buf.short.toUShort().toInt()
        val payload = ByteArray(buf.short.toUShort().toInt()).also { buf.get(it) }
        if (!proxyHub.sendDatagramV2(node, srcHost, srcPort, dstHost, dstPort, windowId, payload)) {
          node.sendPacket(packet.copyOf().also { it[0] = ProxyMessageType.UDP_V2_FAILURE.code })
        }
      }
      ProxyMessageType.PING ->
        node.sendPacket(ByteBuffer.allocate(5).put(ProxyMessageType.ACK.code).putInt(buf.int).array())
      ProxyMessageType.PULL_REQUEST -> {
        val requestId = buf.int
        var remaining = buf.int
        // The watch measures the link: it is sent the bytes it asked for, a chunk at a time.
        while (remaining > 0) {
          val size = minOf(remaining, PULL_CHUNK_SIZE)
          node.sendPacket(
            ByteBuffer.allocate(7 + size)
              .put(ProxyMessageType.PULL_DATA.code)
              .putInt(requestId)
              .putShort(size.toShort())
              .array()
          )
          remaining -= size
        }
      }
      ProxyMessageType.PACKAGE_NAME -> {
        val length = buf.getShort(3).toUShort().toInt()
        val packageName = String(packet, 5, length, Charsets.UTF_8)
        log(Log.INFO) { "${node.tag} traffic for $packageName" }
      }
      else -> log(Log.WARN) { "Unexpected message ${packet[0]} from ${node.tag}" }
    }
  }

  private fun tcpClose(linkId: Int): ByteArray =
    ByteBuffer.allocate(5).put(ProxyMessageType.TCP_CLOSE.code).putInt(linkId).array()

  /** ACTIVE_NETWORK_STATE: the header (type, id 0) and the state: 0 no network, 1 unmetered, 2 metered. */
  private fun sendNetworkState(node: WearNodeConnection, status: NetworkStatus) {
    val state =
      when {
        status.networkType == NetworkType.DISCONNECTED -> 0
        status.isMetered -> 2
        else -> 1
      }
    node.sendPacket(
      ByteBuffer.allocate(6).put(ProxyMessageType.ACTIVE_NETWORK_STATE.code).putInt(0).put(state.toByte()).array()
    )
  }

  fun dump(ipw: IndentingPrintWriter) {
    ipw.println("=== NetworkConnectionManager ===")
    ipw.println("networkStatus: $networkStatus")
    ipw.println("reportedStatus: $reportedStatus")
    ipw.println("nodes: ${nodes.size}")
    ipw.write('\n'.code)
    ipw.indentLevel++
    try {
      proxyHub.dump(ipw)
    } finally {
      ipw.indentLevel--
    }
  }

  private inline fun log(level: Int, message: () -> String) {
    if (Log.isLoggable(logTags[0], level)) {
      for (line in message().chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.println(level, logTags[0], "${logTags[1]} $line")
      }
    }
  }

  private companion object {
    const val PULL_CHUNK_SIZE = 4096
  }
}
