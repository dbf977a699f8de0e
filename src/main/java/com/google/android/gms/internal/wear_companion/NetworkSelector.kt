/*
 * Multiplexes the TCP and UDP sockets opened for wear node connections over one NIO selector. The
 * open, send and write calls find or create a NodeChannel, record it both in the registry and in a
 * raw-channel map, and register it with the selector. select() then blocks until keys are ready,
 * finishes pending connects, reads into channels and flushes queued TCP writes, adjusting each
 * key's interest bits as it goes. A channel whose node link isn't ready is parked in a push-back
 * multimap with read interest cleared, until resumePushedBack adds read interest back.
 * removeNetworkchannel clears all three structures, cancels the key and closes the channel.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.common.collect.HashMultimap
import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.nio.channels.ClosedChannelException
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.SocketChannel
import kotlinx.coroutines.runInterruptible

internal class NetworkSelector : Closeable {
    /**
     * Looks channels up by node and TCP link id or UDP addresses; serves close, write and send
     * lookups and the dump.
     */
    private val registry = NodeChannelMap()
    /**
     * Resolves a selected key's raw channel back to its NodeChannel; every open path adds an entry
     * right after registry.addChannel.
     */
    private val channelsBychannel = hashMapOf<SelectableChannel, NodeChannel>()
    /**
     * Node to channels that stopped reading because the node's link wasn't ready; set semantics
     * keep a channel pushed back twice listed once. The arguments are sizing hints of 4 keys and
     * 12 values per key.
     */
    private val pushbackSet: HashMultimap<WearNodeConnection, NodeChannel> = HashMultimap.create(4, 12)
    internal val selector: Selector = Selector.open()

    // Splits the message so every logged line stays within the logcat size limit.
    private inline fun logChunked(tag: String, level: Int, message: String, log: (String) -> Unit) {
        if (Log.isLoggable(tag, level)) {
            // Chunk length is 4064 minus the tag length, so a 10-character tag gives
            // 4054-character chunks.
            for (chunk in message.chunked(4064 - tag.length)) {
                log(chunk)
            }
        }
    }

    // Logs with the channel's tag; each line is prefixed with the channel's log prefix.
    private inline fun logChannel(
        nodeChannel: NodeChannel,
        level: Int,
        message: String,
        log: (String, String) -> Unit
    ) {
        val tags = nodeChannel.logTags()
        if (Log.isLoggable(tags[0], level)) {
            // Reserves room for the prefix, the joining space and the tag: with an 8-character tag
            // and a 12-character prefix each chunk holds 4064 - 12 - 1 - 8 = 4043 characters.
            for (chunk in message.chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                log(tags[0], tags[1] + " " + chunk)
            }
        }
    }

    /**
     * Tears down the NodeChannel when the key's channel is known; the key is cancelled either way,
     * so unknown channels are still dropped from the selector.
     */
    private fun cancelKey(key: SelectionKey) {
        channelsBychannel[key.channel()]?.let { removeNetworkchannel(it) }
        key.cancel()
    }

    /**
     * Removes the channel from every lookup before cancelling and closing it; an IOException from
     * close is ignored so teardown always finishes.
     */
    private fun removeNetworkchannel(nodeChannel: NodeChannel) {
        registry.removeChannel(nodeChannel)
        channelsBychannel.remove(nodeChannel.channel)
        pushbackSet.remove(nodeChannel.node, nodeChannel)
        nodeChannel.channel.keyFor(selector).cancel()
        try {
            nodeChannel.close()
        } catch (e: IOException) {
        }
    }

    /**
     * Returns true only when a positive byte count was read; select() keeps such a key in the
     * selected set. End of stream tears the channel down, and a missing channel cancels the key.
     */
    private fun handleRead(key: SelectionKey): Boolean {
        val nodeChannel = channelsBychannel[key.channel()]
        if (nodeChannel == null) {
            logChunked(TAG, Log.WARN, "Received data from a no-longer valid channel") {
                Log.w(TAG, it)
            }
            cancelKey(key)
        } else if (!nodeChannel.isLinkReady) {
            logChannel(nodeChannel, Log.VERBOSE, "Channel pushing back.") { tag, line ->
                Log.v(tag, line)
            }
            pushbackSet.put(nodeChannel.node, nodeChannel)
            // Clears only the read bit: with interest 5 (READ 1 | WRITE 4), 5 and 1 is 1 and 5 xor
            // 1 is 4; if READ was not set the xor is with 0 and nothing changes.
            key.interestOps(key.interestOps() xor (key.interestOps() and SelectionKey.OP_READ))
            return false
        } else {
            val bytes = nodeChannel.readFromChannel()
            // A negative count means the peer closed its side.
            if (bytes < 0) {
                removeNetworkchannel(nodeChannel)
            }
            return bytes > 0
        }
        return false
    }

    /**
     * Flushes queued bytes via writeQueued; returns false when the channel is unknown or nothing
     * was written, otherwise true, even when the channel was torn down because isDrained reported
     * true.
     */
    private fun handleWrite(key: SelectionKey): Boolean {
        val nodeChannel = channelsBychannel[key.channel()]
        if (nodeChannel == null) {
            logChunked(TAG, Log.WARN, "[N] Could not find NetworkChannel for selected channel.") {
                Log.w(TAG, it)
            }
            cancelKey(key)
            return false
        } else if (nodeChannel.writeQueued() <= 0) {
            logChunked(
                TAG,
                Log.VERBOSE,
                "[N] No bytes written for channel, losing interest in channel writeability"
            ) {
                Log.v(TAG, it)
            }
            // Same bit clearing as for reads, here with OP_WRITE: interest 5 becomes 1, keeping
            // read interest.
            key.interestOps(key.interestOps() xor (key.interestOps() and SelectionKey.OP_WRITE))
            return false
        } else if(nodeChannel.isDrained()) {
            key.cancel()
            removeNetworkchannel(nodeChannel)
        }

        return true
    }

    /**
     * runInterruptible lets coroutine cancellation interrupt the blocking select; wakeUp also
     * makes it return.
     */
    suspend fun select() {
        runInterruptible { selector.select() }
        val keysIterator = selector.selectedKeys().iterator()
        while (keysIterator.hasNext()) {
            val key = keysIterator.next()!!
            // Cancelled keys stay in the selected set until removed here.
            if (!key.isValid) {
                keysIterator.remove()
                continue
            }
            try {
                // Only the first matching readiness, in the order connect, read, write, is handled
                // for a key per pass.
                if (key.isConnectable) {
                    // A false result, meaning the connect is still pending, tears the channel down
                    // instead of waiting.
                    val finishedConnect = (key.channel() as SocketChannel).finishConnect()
                    if (!finishedConnect) {
                        cancelKey(key)
                    } else {
                        // The infix operators apply left to right, giving ((ops xor (ops and
                        // CONNECT)) or READ): interest 8 (CONNECT) becomes 0, then 1 (READ).
                        key.interestOps(
                            key.interestOps() xor (key.interestOps() and SelectionKey.OP_CONNECT) or
                                    SelectionKey.OP_READ
                        )
                    }
                    keysIterator.remove()
                } else if (key.isReadable) {
                    // Remove the key if there wasn't any data.
                    if (!handleRead(key)) {
                        keysIterator.remove()
                    }
                } else if (key.isWritable) {
                    // Remove the key if the channel is missing or nothing was written.
                    if (!handleWrite(key)) {
                        keysIterator.remove()
                    }
                } else {
                    keysIterator.remove()
                }
            } catch (e: IOException) {
                logChunked(
                    TAG,
                    if (isUserBuild()) Log.DEBUG else Log.INFO,
                    "[N] IOException while operating socket channels. This is generally expected behaviour."
                ) {
                    Log.d(TAG, it, e)
                }
                // Any IOException on a key tears its channel down.
                cancelKey(key)
            }
        }
    }

    fun addNode(node: WearNodeConnection) {
        registry.addNode(node)
    }

    /**
     * Marks the channel remote-closed; it is removed now only if its write queue is empty,
     * otherwise handleWrite removes it after the last flush.
     */
    fun closeTcpChannel(node: WearNodeConnection, networkLinkId: Int) {
        val nodeChannel = registry.getTcpChannel(node, networkLinkId)
        if (nodeChannel == null) {
            logChunked(
                TAG,
                Log.WARN,
                "[T:${node.tag}:$networkLinkId] Can't close channel because channel is missing"
            ) {
                Log.w(TAG, it)
            }
        } else {
            logChannel(nodeChannel, if (isUserBuild()) Log.DEBUG else Log.INFO, "TCP CLOSE") { tag, line ->
                Log.d(tag, line)
            }
            nodeChannel.onRemoteClosed()
            if (nodeChannel.isWriteQueueEmpty()) {
                removeNetworkchannel(nodeChannel)
            }
        }
    }

    /**
     * Skips keys whose channel is already closed; cancelKey tears down each remaining one.
     */
    fun closeAllChannels() {
        for (key in selector.keys()) {
            if (key.channel().isOpen) {
                cancelKey(key)
            }
        }
    }

    /**
     * Each indent increase is undone in a finally block so the writer's level is restored even if
     * printing throws; write(10) emits a newline.
     */
    fun dump(ipw: IndentingPrintWriter) {
        ipw.println("=== NetworkSelector ===")
        ipw.indentLevel = ipw.indentLevel + 1
        try {
            ipw.print("Pushed Back Channels:")
            if (pushbackSet.isEmpty) {
                ipw.println(" none")
            } else {
                ipw.write(10)
                ipw.indentLevel = ipw.indentLevel + 1
                try {
                    for ((node, value) in pushbackSet.asMap()) {
                        ipw.println("${node.nodeId}: ${value.size}")
                    }
                } finally {
                    ipw.indentLevel = ipw.indentLevel - 1
                }
            }
            ipw.write(10)
            registry.dump(ipw)
        } finally {
            ipw.indentLevel = ipw.indentLevel - 1
        }
    }

    fun resumePushedBack(node: WearNodeConnection) {
        // removeAll both returns and clears the node's pushed-back channels.
        for (chan in pushbackSet.removeAll(node)) {
            try {
                logChannel(chan, Log.VERBOSE, "Channel no longer pushing back.") { tag, line ->
                    Log.v(tag, line)
                }
                // Re-registering a registered channel updates its interest; the existing valid
                // interest is kept and READ added, starting from 0 when no valid key exists.
                chan.channel.register(
                    selector,
                    (chan.channel.keyFor(selector)?.takeIf { it.isValid }?.interestOps() ?: 0) or
                            SelectionKey.OP_READ
                )
            } catch (e: ClosedChannelException) {
                logChannel(chan, Log.WARN, "Attempted to re-register an already closed channel") { tag, line ->
                    Log.w(tag, line)
                }
            }
        }
    }

    /**
     * Tears down each of the node's channels before dropping the node from the registry.
     */
    fun removeNode(node: WearNodeConnection) {
        val channels = registry.getChannels(node)
        channels.forEach {
            removeNetworkchannel(it)
        }
        registry.removeNode(node)
    }

    fun wakeUp() {
        selector.wakeup()
    }

    /**
     * Starts a non-blocking connect registered for OP_CONNECT, which select() later finishes and
     * switches to OP_READ. Returns false on any IOException; getByAddress rejects host arrays that
     * aren't 4 or 16 bytes.
     */
    fun openTcpChannel(
        node: WearNodeConnection,
        networkLinkId: Int,
        host: ByteArray,
        port: Int,
        windowId: Int
    ): Boolean {
        try {
            val tcpDst = InetSocketAddress(InetAddress.getByAddress(host), port)
            val channel = SocketChannel.open()
            try {
                channel.configureBlocking(false)
                channel.connect(tcpDst)
                channel.register(selector, SelectionKey.OP_CONNECT)
            } catch (e: IOException) {
                // Closes the half-set-up channel so a failed configure, connect or register
                // doesn't leak it before rethrowing.
                channel.close()
                throw e
            }
            // TCP channels carry no source address.
            val nodeChannel = NodeChannel(node, channel, TransportType.TCP, networkLinkId, null, tcpDst, windowId)
            registry.addChannel(nodeChannel)
            channelsBychannel[channel] = nodeChannel
            logChannel(nodeChannel, if (isUserBuild()) Log.DEBUG else Log.INFO, "TCP OPEN") { tag, line ->
                Log.d(tag, line)
            }
            return true
        } catch (e: IOException) {
            logChunked(TAG, Log.WARN, "[T:${node.tag}:$networkLinkId] Error opening TCP channel.") {
                Log.w(TAG, it, e)
            }
        }
        return false
    }

    /**
     * Reuses the UDP channel keyed by node and destination, or opens a connected non-blocking one
     * registered for OP_READ so replies arrive through select(). Returns false on failure; an
     * IOException tears the channel down, while an UnknownHostException, caught first as the
     * subclass, does not.
     */
    fun sendDatagram(
        node: WearNodeConnection,
        host: ByteArray,
        dstPort: Int,
        payload: ByteArray
    ): Boolean {
        var nodeChannel: NodeChannel? = null
        try {
            val sockAddr = InetSocketAddress(InetAddress.getByAddress(host), dstPort)
            nodeChannel = registry.getUdpChannel(node, sockAddr)
            if (nodeChannel == null) {
                val datagramChannel = DatagramChannel.open()
                try {
                    datagramChannel.connect(sockAddr)
                    datagramChannel.configureBlocking(false)
                    datagramChannel.register(selector, SelectionKey.OP_READ)
                } catch (e: IOException) {
                    datagramChannel.close()
                    throw e
                }
                // UDP channels carry link id -1 and window 0.
                nodeChannel = NodeChannel(node, datagramChannel, TransportType.UDP, -1, null, sockAddr, 0)
                registry.addChannel(nodeChannel)
                channelsBychannel[datagramChannel] = nodeChannel
            }
            logChannel(nodeChannel, Log.VERBOSE, "DATAGRAM SEND len: " + payload.size) { tag, line ->
                Log.v(tag, line)
            }
            nodeChannel.sendDatagram(payload)
            return true
        } catch (e: UnknownHostException) {
        } catch (e: IOException) {
            if (nodeChannel != null) {
                removeNetworkchannel(nodeChannel)
            }
        }
        return false
    }

    /**
     * Same flow as sendDatagram but keyed by source and destination; the source address is stored
     * in the NodeChannel while the socket itself is only connected to the destination.
     */
    fun sendDatagramV2(
        node: WearNodeConnection,
        srcHost: ByteArray,
        srcPort: Int,
        dstHost: ByteArray,
        dstPort: Int,
        windowId: Int,
        payload: ByteArray
    ): Boolean {
        var nodeChannel: NodeChannel? = null
        try {
            val srcSockAddr = InetSocketAddress(InetAddress.getByAddress(srcHost), srcPort)
            val sockAddr = InetSocketAddress(InetAddress.getByAddress(dstHost), dstPort)
            nodeChannel = registry.getUdpV2Channel(node, srcSockAddr, sockAddr)
            if (nodeChannel == null) {
                val datagramChannel = DatagramChannel.open()
                try {
                    datagramChannel.connect(sockAddr)
                    datagramChannel.configureBlocking(false)
                    datagramChannel.register(selector, SelectionKey.OP_READ)
                } catch (e: IOException) {
                    datagramChannel.close()
                    throw e
                }
                nodeChannel = NodeChannel(
                    node,
                    datagramChannel,
                    TransportType.UDP_V2,
                    -1,
                    srcSockAddr,
                    sockAddr,
                    windowId
                )
                registry.addChannel(nodeChannel)
                channelsBychannel[datagramChannel] = nodeChannel
            }
            logChannel(nodeChannel, Log.VERBOSE, "DATAGRAM V2 SEND len: " + payload.size) { tag, line ->
                Log.v(tag, line)
            }
            nodeChannel.sendDatagram(payload)
            return true
        } catch (e: UnknownHostException) {
        } catch (e: IOException) {
            if (nodeChannel != null) {
                removeNetworkchannel(nodeChannel)
            }
        }
        return false
    }

    /**
     * Queues the payload and adds OP_WRITE, e.g. interest 1 becomes 5, so select() flushes it. If
     * the key is missing or invalid the bytes stay queued with no write interest.
     */
    fun writeTcp(node: WearNodeConnection, networkLinkId: Int, payload: ByteArray): Boolean {
        val nodeChannel = registry.getTcpChannel(node, networkLinkId)
        if (nodeChannel == null) {
            logChunked(
                TAG,
                Log.WARN,
                "[T:${node.tag}:$networkLinkId] Dropping write because channel is missing."
            ) {
                Log.w(TAG, it)
            }
            return false
        }
        logChannel(nodeChannel, Log.VERBOSE, "TCP WRITE len: " + payload.size) { tag, line ->
            Log.v(tag, line)
        }
        nodeChannel.enqueueWrite(payload)
        nodeChannel.channel.keyFor(selector)?.takeIf { it.isValid }?.let {
            it.interestOps(it.interestOps() or SelectionKey.OP_WRITE)
        }
        return true
    }

    companion object {
        private val TAG = WearProxyTag.getTag()
    }

    /**
     * Channels are torn down before the selector that holds their keys is closed.
     */
    override fun close() {
        closeAllChannels()
        selector.close()
    }
}
