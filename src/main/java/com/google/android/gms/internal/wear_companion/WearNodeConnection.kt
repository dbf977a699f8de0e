package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.SendChannel

/** Parses proxy messages read from a Bluetooth node and queues packets to be written to it. */
class WearNodeConnection(
    val nodeId : String,
    internal val inputStream : InputStream,
    internal val outputStream : OutputStream,
    internal val bluetoothEventChannel : SendChannel<Any>,
    private val bluetoothDisconnectChannel : SendChannel<Any>,
    internal val networkConnectionManager : Startable,
    maxPacketSize : Int,
    internal val stats : NodeStats
) {
    val tag = "$nodeId@${ObjectIdentity.idString(this)}"

    internal val logTags = TagValidator.makeTagPair(WearProxyTag.getTag(), "[BTNode:$tag]")

    companion object {
        /** Maximum number of packets that we will buffer to be written to the device. */
        private const val MAX_WRITE_QUEUE_POOL_SIZE = 5000

        // The Bluetooth packet header includes seven bytes:
        // a type byte, a 4-byte integer and a 2-byte short.
        const val BT_HEADER_PACKET_SIZE = 7
        private const val MESSAGE_HEADER_SIZE = 5
    }
    /**
     * A queue containing packets pending to be written.
     *
     * It holds at most [MAX_WRITE_QUEUE_POOL_SIZE] packets.
     */
    val writeQueue : LinkedBlockingQueue<ByteArray> =
        LinkedBlockingQueue(MAX_WRITE_QUEUE_POOL_SIZE)

    /**
     * An opportunistic mechanism to see if the write queue might accept more items: true while
     * fewer than 50 items are queued.
     */
    val isWriteQueueReady : Boolean
        get() = writeQueue.size < 50

    private val pushRequests = HashMap<Int, TrackedRequest>()

    // The buffer size is fixed; the maxPacketSize argument is not used.
    private val maxPacketSizeValue : Int = 65567
    internal val buffer = ByteArray(maxPacketSizeValue)

    /** Flag to mark if the connection is still active. */
    private val running = AtomicBoolean(true)

    /** Flag to mark the current handshake state. */
    internal val state = AtomicReference(HandshakeState.ACCEPTING_HANDSHAKE)

    /**
     * Logs [message] if [priority] is loggable, split so that each line, including the tags,
     * stays within 4064 characters.
     */
    private inline fun log(priority : Int, write : (String, String) -> Unit, message : () -> String) {
        val logTag = logTags[0]
        if (Log.isLoggable(logTag, priority)) {
            // Each chunk leaves room for the prefix tag, the joining space and the log tag. With a
            // 10-character tag and a 20-character prefix, chunks are 4033 characters. If the tags
            // leave no positive room, chunked throws IllegalArgumentException.
            val chunkSize = 4064 - logTags[1].length - 1 - logTag.length
            // An empty message yields no chunks, so nothing is logged.
            for (chunk in message().chunked(chunkSize)) {
                write(logTag, logTags[1] + " " + chunk)
            }
        }
    }

    private inline fun logV(message : () -> String) =
        log(Log.VERBOSE, { logTag, line -> Log.v(logTag, line) }, message)

    private inline fun logD(message : () -> String) =
        log(Log.DEBUG, { logTag, line -> Log.d(logTag, line) }, message)

    private inline fun logI(message : () -> String) =
        log(Log.INFO, { logTag, line -> Log.i(logTag, line) }, message)

    private inline fun logW(message : () -> String) =
        log(Log.WARN, { logTag, line -> Log.w(logTag, line) }, message)

    private inline fun logW(e : Throwable, message : () -> String) =
        log(Log.WARN, { logTag, line -> Log.w(logTag, line, e) }, message)

    private inline fun logE(message : () -> String) =
        log(Log.ERROR, { logTag, line -> Log.e(logTag, line) }, message)

    /**
     * Parses the message starting at [offset] and returns the number of bytes consumed, or 0 when
     * more data is needed.
     *
     * A parsed packet is posted to [bluetoothEventChannel] as a [PacketState].
     */
    internal suspend fun processMessage(message : ByteArray, offset : Int, size : Int) : Int {
        // Guards the read of the type byte at message[offset].
        if (size <= 0) {
            return 0
        }
        val messageType = ProxyMessageType.getTypeByCode(message[offset])
        logV {
            "processMessage: $offset:$size type: $messageType"
        }

        val result =
            when (messageType) {
                ProxyMessageType.TCP_OPEN -> {
                    parseOpenMessage(message, offset, size)
                }
                ProxyMessageType.TCP_CLOSE -> {
                    parseCloseMessage(message, offset, size)
                }
                ProxyMessageType.TCP_WRITE -> {
                    parseWriteMessage(message, offset, size)
                }
                ProxyMessageType.UDP_DATAGRAM -> {
                    parseDatagramMessage(message, offset, size)
                }
                ProxyMessageType.UDP_V2_DATAGRAM -> {
                   parseUdpV2DatagramMessage(message, offset, size)
                }
                ProxyMessageType.PING -> {
                    parsePingMessage(message, offset, size)
                }
                ProxyMessageType.PULL_REQUEST -> {
                    parsePullRequestMessage(message, offset, size)
                }
                ProxyMessageType.PACKAGE_NAME -> {
                    parsePackageNameMessage(message, offset, size)
                }
                ProxyMessageType.ACK -> {
                   // The branches from here on return their consumed counts directly and post
                   // nothing to bluetoothEventChannel.
                   return handleAckMessage(size)
                }
                ProxyMessageType.ACTIVE_NETWORK_STATE -> {
                   return handleActiveNetworkStateMessage(size)
                }
                ProxyMessageType.UDP_DATAGRAM_FAILURE -> {
                   return handleDatagramFailureMessage(message, offset, size)
                }
                ProxyMessageType.PULL_DATA -> {
                   return handlePullDataMessage(message, offset, size)
                }
                ProxyMessageType.PUSH_REQUEST -> {
                   return handlePushRequestMessage(message, offset, size)
                }
                ProxyMessageType.PUSH_DATA -> {
                   return handlePushDataMessage(message, offset, size)
                }
                ProxyMessageType.HANDSHAKE_START -> {
                   return handleHandshakeStart(message, offset, size)
                }
                ProxyMessageType.HANDSHAKE_DONE -> {
                   return handleHandshakeDone(message, offset, size)
                }
                else -> {
                    logW { "Unrecognized message type: ${message[offset]}" }
                    // Without a known type the message length cannot be found, so it cannot be
                    // skipped. An IOException is thrown instead.
                    throw IOException(
                        "Unrecognized message type [${message[offset]}] from node: $nodeId"
                    )
                }
            }
        // Null means the packet is still incomplete. Returning 0 tells the caller to keep these
        // bytes and read more.
        if (result == null) {
            return 0
        }
        bluetoothEventChannel.send(PacketState(this, result))
        // This runs after every posted packet, not only the first.
        networkConnectionManager.startIfNotStarted()
        // Each parser copies exactly its packet's bytes, so the copy's length is also the number
        // of bytes consumed.
        return result.size
    }

    private fun parsePackageNameMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        // The 5-byte header ends with the 2-byte package name length.
        if (size >= MESSAGE_HEADER_SIZE) {
            logD { "Processing Package Name Message" }

            // The wrapped buffer keeps absolute array indices, so field reads add offset, and its
            // limit is offset + size. The size checks before each absolute read keep it inside
            // that limit. All multi-byte fields are big-endian, the ByteBuffer default.
            val buf = ByteBuffer.wrap(message, offset, size)
            // The unsigned 16-bit name length sits in header bytes 3-4. The packet is header plus
            // name, so a 10-byte name gives a 15-byte packet.
            val pkgNameSize =
                buf.getShort(offset + MESSAGE_HEADER_SIZE - 2).toUShort().toInt()
            if (size >= pkgNameSize + MESSAGE_HEADER_SIZE) {
                val result = ByteArray(pkgNameSize + MESSAGE_HEADER_SIZE)
                ByteBuffer.wrap(message, offset, size).get(result, 0, result.size)
                return result
            }
        }
        return null
    }

    private fun parsePingMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        if (size < MESSAGE_HEADER_SIZE) {
            return null
        }
        logD { "Processing Ping Message" }
        // Copies exactly the 5-byte header. Any bytes after it are left for the next call.
        val result = ByteArray(MESSAGE_HEADER_SIZE)
        // Copies the message bytes starting from 'offset'
        ByteBuffer.wrap(message, offset, size).get(result)
        return result
    }

    private fun parsePullRequestMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        // The message is 9 bytes: the header plus a 4-byte field. Only that fixed size is copied.
        if (size < MESSAGE_HEADER_SIZE + 4) {
            return null
        }

        logD { "Processing Pull Request Message" }

        val result = ByteArray(MESSAGE_HEADER_SIZE + 4)
        ByteBuffer.wrap(message, offset, size).get(result)

        return result
    }

    private fun parseCloseMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        // TCP close message is 5 bytes
        if (size < MESSAGE_HEADER_SIZE) {
            return null
        }

        logV { "Processing Close Message" }

        val result = ByteArray(MESSAGE_HEADER_SIZE)
        ByteBuffer.wrap(message, offset, size).get(result)
        return result
    }

    private fun parseOpenMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        // TCP open message is 13 bytes
        if (size < 13) {
            return null
        }

        logV { "Processing Open Message" }

        // Exactly 13 bytes are copied. Anything after them is left for the next call.
        val result = ByteArray(13)
        ByteBuffer.wrap(message, offset, size).get(result)
        return result
    }

    private fun parseWriteMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        // TCP write message is header (5 bytes) + payload size (2 bytes) + payload
        if (size < 7) {
            return null
        }

        logV { "Processing Write Message" }

        val payloadSize =
            ByteBuffer.wrap(message, offset, size).getShort(offset + MESSAGE_HEADER_SIZE).toUShort().toInt()

        // The payload length is the unsigned short at bytes 5-6, so a 100-byte payload makes a
        // 107-byte packet.
        val dataSize = payloadSize + MESSAGE_HEADER_SIZE + 2
        if (size < dataSize) {
            logV { "Write Message waiting for payload of length: $payloadSize" }
            return null
        }
        val result = ByteArray(dataSize)
        ByteBuffer.wrap(message, offset, size).get(result, 0, result.size)

        logV { "Got Write Message size: $dataSize" }
        return result
    }

    private fun parseDatagramMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        // UDP datagram is 7 bytes + payload size (2 bytes) + payload
        // minimum needed size for processing is 9 bytes.
        if (size >= 9) {
            logV { "Processing Datagram Message" }

            // The length is the unsigned short at bytes 7-8, so a 100-byte payload makes a
            // 109-byte packet.
            val payloadLen =
                ByteBuffer.wrap(message, offset, size).getShort(offset + 7).toUShort().toInt()
            if (size >= payloadLen + 9) {
                // This packet is complete and good to send
                val ret = ByteArray(payloadLen + 9)
                ByteBuffer.wrap(message, offset, size).get(ret, 0, ret.size)
                return ret
            }
            logV { "Datagram Message waiting for payload of length: $payloadLen" }
        }
        return null
    }

    /** Process a udp v2 datagram message */
    private fun parseUdpV2DatagramMessage(message : ByteArray, offset : Int, size : Int) : ByteArray? {
        // UDP v2 datagram is 15 bytes + payload size (2 bytes) + payload

        // Minimum needed size for processing is 17 bytes.
        // We need to wait until we have the whole header so that we can read the payload size.
        if (size < 17) {
            log(
                if (DebugMode.isEnabled()) Log.DEBUG else Log.INFO,
                { logTag, line -> Log.d(logTag, line) }
            ) { "UdpV2Datagram: waiting for rest of the header: $size" }
            return null
        }

        // The length is the unsigned short at bytes 15-16, so a 100-byte payload makes a 117-byte
        // packet.
        val payloadLen =
            ByteBuffer.wrap(message, offset, size).getShort(offset + 15).toUShort().toInt()
        if (size < payloadLen + 17) {
            logV { "UdpV2Datagram: waiting for payload of length: $payloadLen" }
            return null
        }

        logV { "processUdpV2Datagram len:$payloadLen" }
        val result = ByteArray(payloadLen + 17)
        ByteBuffer.wrap(message, offset, size).get(result, 0, result.size)
        return result
    }

    /**
     * Processes the ack packet.
     *
     * The sysproxy should never send this packet.  So, if one is encountered, a warning will be
     * logged.
     */
    private fun handleAckMessage(size : Int) : Int {
        if (size < MESSAGE_HEADER_SIZE) {
            return 0
        }

        logD { "Processing Ack Message" }

        logW { "Received spurious ack packet from sysproxy" }
        // Only the 5-byte header is consumed. Its contents are ignored.
        return MESSAGE_HEADER_SIZE
    }

    /**
     * Processes the networks state packet.
     *
     * The sysproxy should never send this packet.  So, if one is encountered, a warning will be
     * logged.
     */
    private fun handleActiveNetworkStateMessage(size : Int) : Int {
        if (size < MESSAGE_HEADER_SIZE + 1) {
            return 0
        }

        logD { "Processing Active Network State Message" }

        logW { "Received spurious network state packet from sysproxy" }
        // The message is the 5-byte header plus one byte.
        return MESSAGE_HEADER_SIZE + 1
    }

    /**
     * Processes the pull data request packet.
     *
     * The sysproxy should never send this packet.  So, if one is encountered, a warning will be
     * logged.
     */
    private fun handlePullDataMessage(message : ByteArray, offset : Int, size : Int) : Int {
        if (size < BT_HEADER_PACKET_SIZE) {
            return 0
        }

        logD { "Processing Pull Data Message" }

        val buf = ByteBuffer.wrap(message, offset, size)
        // The payload length is at bytes 5-6. The packet is that plus the 7-byte header.
        val payloadLen = buf.getShort(offset + MESSAGE_HEADER_SIZE).toUShort().toInt()
        val packetLen = payloadLen + BT_HEADER_PACKET_SIZE
        if (size < packetLen) {
            return 0
        }

        logW { "Received spurious pull data packet from sysproxy" }

        return packetLen
    }

    private fun handlePushDataMessage(message : ByteArray, offset : Int, size : Int) : Int {
        if (size < BT_HEADER_PACKET_SIZE) {
            return 0
        }

        logD { "Processing Push Data Message" }

        val buf = ByteBuffer.wrap(message, offset, size)
        // Relative reads start at the buffer position, which is offset. This skips the type byte,
        // then reads the id at bytes 1-4 and the length at bytes 5-6.
        buf.get()
        val txId = buf.getInt()
        val payloadLen = buf.short.toUShort().toInt()
        logD { "Push Data - Id: $txId  Length: $payloadLen" }

        val packetLen = payloadLen + BT_HEADER_PACKET_SIZE
        if (size < packetLen) {
            return 0
        }

        val tracked = pushRequests[txId]
        if (tracked == null) {
            logW { "Received push data for invalid id $txId ($payloadLen bytes)." }
        } else {
            logD { "Received push data packet id $txId of length $payloadLen" }
            tracked.arrivedBytes += payloadLen
            // Counts add up across packets with the same id. Once the requested total is reached
            // the entry is removed, so later data for that id is logged as invalid.
            if (tracked.arrivedBytes >= tracked.requestedBytes) {
                logD {
                    val elapsed = System.currentTimeMillis() - tracked.startTime
                    val rate = tracked.requestedBytes.toFloat() / 1024f / (elapsed / 1000f)
                    "Push complete for id ${tracked.id}, received/expected: ${tracked.arrivedBytes}/${tracked.requestedBytes} bytes; approximate rx rate: $rate kB/s"
                }
                pushRequests.remove(tracked.id)
            }
        }

        return packetLen
    }

    private fun handlePushRequestMessage(message : ByteArray, offset : Int, size : Int) : Int {
        if (size < MESSAGE_HEADER_SIZE + 4) {
            return 0
        }

        logD { "Processing Push Request Message" }

        val buf = ByteBuffer.wrap(message, offset, size)
        buf.get()
        val txId = buf.getInt()
        // Bytes 5-8 carry the expected total for this id.
        val numBytes = buf.int
        logD { "Push Request - Id: $txId  NumBytes: $numBytes" }

        // A repeated id replaces the earlier entry and restarts its count.
        pushRequests[txId] = TrackedRequest(txId, numBytes)

        // The request is 9 bytes: type, 4-byte id and 4-byte byte count.
        return MESSAGE_HEADER_SIZE + 4
    }

    private fun handleDatagramFailureMessage(message : ByteArray, offset : Int, size : Int) : Int {
        if (size < 9) {
            return 0
        }

        logV { "Processing Datagram Failure Message" }

        val buf = ByteBuffer.wrap(message, offset, size)
        // The length is the unsigned short at bytes 7-8. The packet is that plus 9 bytes, so 100
        // gives 109.
        val packetSize = buf.getShort(offset + 7).toUShort().toInt() + 9
        if (size < packetSize) {
            return 0
        }

        logW { "Received spurious datagram failure packet from sysproxy" }

        return packetSize
    }

    private fun handleHandshakeStart(message : ByteArray, offset : Int, size : Int) : Int {
        if (size < BT_HEADER_PACKET_SIZE) {
            return 0
        }

        val version = ByteBuffer.wrap(message, offset, size).getInt(offset + 1)
        val header =
            ByteBuffer.wrap(message, offset, size).getShort(offset + MESSAGE_HEADER_SIZE).toUShort().toInt()
        // The unsigned length at bytes 5-6 counts the bytes after the 7-byte header. They are
        // consumed without being read.
        if (size < header + BT_HEADER_PACKET_SIZE) {
            return 0
        }

        logI { "Processing Handshake: $version" }

        // check throws IllegalStateException when the state cannot move from ACCEPTING_HANDSHAKE
        // to ACKNOWLEDGED. No ack is queued in that case.
        check(state.compareAndSetWithRetry(HandshakeState.ACCEPTING_HANDSHAKE, HandshakeState.ACKNOWLEDGED))

        // Send ack back.
        val handshakeAckMessage =
            ByteBuffer.allocate(BT_HEADER_PACKET_SIZE)
                .put(ProxyMessageType.HANDSHAKE_ACK.code)
                .putInt(5)
                .array()
        // The ack is 7 bytes: the type, the int 5, and a zero length left by allocate's zero fill.
        sendPacket(handshakeAckMessage)

        // Handshake message is: type + version + size + header
        return header + BT_HEADER_PACKET_SIZE
    }

    fun sendPacket(packet: ByteArray) {
        // After a disconnect, packets are dropped silently. Otherwise a full queue of 5000 entries
        // is treated as fatal rather than waited on.
        if (!running.get() || writeQueue.offer(packet)) {
            return
        }

        logE {
            "Write queue is full, but it should never be. Size ${writeQueue.size}"
        }
        throw RuntimeException("Write queue is full at size ${writeQueue.size}")
    }

    private fun handleHandshakeDone(message : ByteArray, offset : Int, size : Int) : Int {
        // Handshake done message is: type + version + size + header
        if (size < 7) {
            return 0
        }

        val version = ByteBuffer.wrap(message, offset, size).getInt(offset + 1)
        val header =
            ByteBuffer.wrap(message, offset, size).getShort(offset + MESSAGE_HEADER_SIZE).toUShort().toInt()
        if (size < header + 7) {
            return 0
        }

        logI { "Handshake Done: $version" }

        // check throws IllegalStateException when the state cannot move from ACKNOWLEDGED to
        // PASSED, as when no HANDSHAKE_START came first.
        check(state.compareAndSetWithRetry(HandshakeState.ACKNOWLEDGED, HandshakeState.PASSED))

        return header + BT_HEADER_PACKET_SIZE
    }

    /**
     * Reacts to an interrupted bluetooth connection.
     *
     * This method clears the Bluetooth connection activity flag and then posts a [DisconnectedState]
     * event to both the event and the disconnect channels.
     */
    private suspend fun handleBluetoothInterrupt(e : Exception) {
        // If other work has already stopped this node, exit.
        if (!running.compareAndSet(true, false)) {
            // Only the caller that flips running to false goes on, so the disconnect events are
            // posted once.
            return
        }

        logW(e) { "Bluetooth connection interrupted" }

        val disconnected = DisconnectedState(this)
        // Both channels receive the same DisconnectedState instance.
        bluetoothEventChannel.send(disconnected)

        bluetoothDisconnectChannel.send(disconnected)

        // Empty the write queue and enqueue an empty packet.
        writeQueue.clear()
        // Clearing first makes room, so this offer cannot fail on a full queue.
        writeQueue.offer(byteArrayOf())
        inputStream.close()

        networkConnectionManager.startIfNotStarted()
    }

    override fun toString(): String {
        // Returns the bracketed node prefix used in every log line.
        return logTags[1]
    }

    /** The node's id: the watch's Bluetooth address. */
    val id: String
        get() = nodeId

    internal val bluetoothInputStream: InputStream
        get() = inputStream

    internal val bufferSize: Int
        get() = buffer.size

    /** Ends the connection after the read or write loop failed or was cancelled. */
    internal suspend fun interruptConnection(e: Exception) = handleBluetoothInterrupt(e)
}
