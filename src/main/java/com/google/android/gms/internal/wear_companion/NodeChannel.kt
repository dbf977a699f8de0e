/*
 * Wraps one socket channel, either a TCP stream or a UDP datagram channel, bound to a node link.
 * Bytes read from the socket are framed into proxy messages and sent over the link. Payloads
 * arriving from the link go back to the socket: TCP payloads are queued by enqueueWrite and
 * drained by writeQueued until the socket stops accepting bytes, while datagrams are sent at once.
 * onRemoteClosed marks the channel closed so later writes are dropped, and isDrained reports when
 * that close has finished flushing the queue.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.WritableByteChannel
import java.util.LinkedList

class NodeChannel(
    private val link: WearNodeConnection,
    private val channel: SelectableChannel,
    val type: TransportType,
    val connectionId: Int,
    val sourceAddress: InetSocketAddress?,
    val remoteAddress: InetSocketAddress,
    private val streamId: Int) {

    companion object {
        /**
         * Shared by every instance through the companion object, so reads on different channels
         * must not run concurrently; each read's bytes are copied into a new packet before the
         * buffer is reused.
         */
        private val tcpReadBuffer = ByteBuffer.allocate(4096);
        /**
         * Sized to hold any UDP datagram, since a DatagramChannel read silently discards bytes
         * that do not fit.
         */
        private val udpReadBuffer = ByteBuffer.allocate(65536);
    }

    /**
     * Set only by onRemoteClosed; it blocks enqueueWrite and sendDatagram and suppresses the
     * TCP_CLOSE packet in close.
     */
    private var closed = false;

    // Log tag and per-channel message prefix
    private val logTags = when (type) {
        TransportType.TCP -> TagValidator.makeTagPair(WearProxyTag.getTag(), "[T:${link.getTag()}:$connectionId]");
        TransportType.UDP -> TagValidator.makeTagPair(WearProxyTag.getTag(), "[U:%s:%s]".format(link.getTag(), remoteAddress));
        TransportType.UDP_V2 -> TagValidator.makeTagPair(WearProxyTag.getTag(), "[U2:%s:%s:%s]".format(link.getTag(), sourceAddress, remoteAddress));
    }

    /**
     * Holds pending TCP payloads in arrival order; the head may be partly written, with its
     * position recording progress.
     */
    private val writeQueue = LinkedList<ByteBuffer>();

    override fun toString(): String =
        if (type == TransportType.TCP) {
            "[T:$connectionId] $remoteAddress WriteBufSz[${writeQueue.size}]";
        } else {
            "[U:$remoteAddress] WriteBufSz[${writeQueue.size}]";
        }

    //Returns the number of bytes read in
    fun readFromChannel(): Int {
        // Each branch yields the raw read result: positive for bytes read, 0 when nothing was
        // available, or -1 at end of stream. A packet is sent only when the result is positive.
        val size = when (type) {
            TransportType.TCP -> {
                val tcpChan = channel as ByteChannel;
                tcpReadBuffer.clear();
                val read = tcpChan.read(tcpReadBuffer);
                if (read > 0) {
                    tcpReadBuffer.flip();
                    val connId = connectionId;
                    // The length field is 16 bits and read back unsigned, so at most 65535 bytes
                    // fit; for example 40000 is stored as the short -25536.
                    check(tcpReadBuffer.remaining() <= Short.MAX_VALUE.toInt() * 2 + 1);
                    // TCP_WRITE frame is a 1-byte type, 4-byte connection id, 2-byte length, then
                    // the payload; 100 bytes read gives a 107-byte packet.
                    val packet = ByteBuffer.allocate(
                        1 + 4 + Short.SIZE_BYTES + tcpReadBuffer.remaining()
                    ).put(
                        ProxyMessageType.TCP_WRITE.code
                    ).putInt(connId).putShort(
                        tcpReadBuffer.remaining().toShort()
                    ).put(tcpReadBuffer).array();
                    link.sendPacket(packet);
                }
                read
            }

            TransportType.UDP -> {
                val udpChan = channel as DatagramChannel;
                udpReadBuffer.clear();
                val read = udpChan.read(udpReadBuffer);
                if (read > 0) {
                    udpReadBuffer.flip();
                    // The header reserves 4 bytes for this address, so the layout assumes an IPv4
                    // remote address; a longer array would overflow the allocated buffer.
                    val ipAddr = remoteAddress.address.address;
                    val port = remoteAddress.port;
                    check(port <= 65535);
                    check(udpReadBuffer.remaining() <= Short.MAX_VALUE.toInt() * 2 + 1);
                    // UDP_DATAGRAM frame is a type byte, 4-byte remote IP, 2-byte port, 2-byte
                    // length, then the payload, for a 9-byte header.
                    val packet = ByteBuffer.allocate(
                        1 + 4 + Short.SIZE_BYTES + Short.SIZE_BYTES + udpReadBuffer.remaining()
                    ).put(
                        ProxyMessageType.UDP_DATAGRAM.code
                    ).put(ipAddr).putShort(
                        port.toShort()
                    ).putShort(
                        udpReadBuffer.remaining().toShort()
                    ).put(
                        udpReadBuffer
                    ).array();
                    link.sendPacket(packet);
                }
                read
            }

            TransportType.UDP_V2 -> {
                val udpChan = channel as DatagramChannel;
                udpReadBuffer.clear();
                val read = udpChan.read(udpReadBuffer);
                // Without a source address nothing is forwarded, but the read count is still
                // returned and logged.
                if (read > 0 && sourceAddress != null) {
                    udpReadBuffer.flip();
                    val srcIpAddr = sourceAddress.address.address;
                    val srcPort = sourceAddress.port;
                    val dstIpAddr = remoteAddress.address.address;
                    val dstPort = remoteAddress.port;
                    check(srcPort <= 65535);
                    check(dstPort <= 65535);
                    check(udpReadBuffer.remaining() <= Short.MAX_VALUE.toInt() * 2 + 1);
                    // UDP_V2_DATAGRAM header is 17 bytes (1+4+2+4+2+2+2): type, source IP and
                    // port, destination IP and port, stream id and length.
                    val packet = ByteBuffer.allocate(
                        1 + 4 + Short.SIZE_BYTES + 4 + Short.SIZE_BYTES + Short.SIZE_BYTES + Short.SIZE_BYTES + udpReadBuffer.remaining()
                    ).put(
                        ProxyMessageType.UDP_V2_DATAGRAM.code
                    ).put(srcIpAddr).putShort(
                        srcPort.toShort()
                    ).put(dstIpAddr).putShort(
                        dstPort.toShort()
                    ).putShort(streamId.toShort()).putShort(
                        udpReadBuffer.remaining().toShort()
                    ).put(
                        udpReadBuffer
                    ).array();
                    link.sendPacket(packet);
                }
                read
            }
        };

        // This branch only logs; callers decide what a 0 or negative result means.
        if (size > 0) {
            logVerbose("Forwarded bytes from stream to node: " + size);
        } else if (size == 0) {
            logVerbose("Read a 0-byte packet, dropping.");
        } else {
            logVerbose("Channel has reached end of stream.");
        }

        return size;
    }

    //returns number of bytes written
    fun writeQueued(): Int {
        val tcpChan = channel as WritableByteChannel;
        var totalBytes = 0;
        while (true) {
            // peek leaves the buffer queued, so a partial write resumes from its position on the
            // next call.
            val writeBuf = writeQueue.peek() ?: break;

            logVerbose(
                "Current write buffer - length: " + writeBuf.capacity() + ", remaining: " + writeBuf.remaining(),
            );
            totalBytes += tcpChan.write(writeBuf);

            // A short write means the socket accepts no more for now; stop so the caller can retry
            // later rather than loop.
            if (writeBuf.hasRemaining()) {
                break;
            } else {
                // Only fully written buffers are removed.
                writeQueue.poll();
            }
        }
        logVerbose("Bytes written: " + totalBytes);
        return totalBytes;
    }

    fun getNode() = link;

    fun getChannel() = channel;

    fun onRemoteClosed() {
        logVerbose("Channel closed by BT node.");
        closed = true;
    }

    /**
     * Only queues the payload; bytes reach the socket when writeQueued runs. The array is wrapped,
     * not copied, so the caller must not change it afterwards.
     */
    fun enqueueWrite(payload: ByteArray) {
        if (closed) {
            logWarning("Attempted write after close.");
            return;
        }

        when (type) {
            TransportType.TCP -> {
                logVerbose(
                    "Enqueuing TCP write of length: " + payload.size,
                );
                writeQueue.add(ByteBuffer.wrap(payload));
            }

            else -> {
                logWarning("Attempted TCP write on a UDP channel!");
            }
        }
    }

    fun sendDatagram(payload: ByteArray) {
        if (closed) {
            logWarning("Attempted write after close.");
            return;
        }

        when (type) {
            // Datagrams go straight to remoteAddress instead of through the write queue used for
            // TCP.
            TransportType.UDP, TransportType.UDP_V2 -> {
                logVerbose(
                    "Enqueuing Datagram write of length: " + payload.size,
                );
                (channel as DatagramChannel).send(ByteBuffer.wrap(payload), remoteAddress);
            }

            else -> {
                logWarning(
                    "Attempted Datagram write on a TCP channel!",
                );
            }
        }
    }

    /**
     * Sends TCP_CLOSE (type byte plus connection id) only for a TCP channel not already closed by
     * the remote side; the socket itself is closed in every case.
     */
    fun close() {
        if (TransportType.TCP == type && !closed) {
            val connId = connectionId
            val packet = ByteBuffer.allocate(1 + 4).put(
                ProxyMessageType.TCP_CLOSE.code,
            ).putInt(connId).array()
            link.sendPacket(packet);
        }
        channel.close();
    }

    fun isWriteQueueEmpty() = writeQueue.isEmpty();

    fun isLinkReady() = link.isWriteQueueReady;

    /**
     * True once the remote side has closed and every queued TCP byte has been written.
     */
    fun isDrained() = closed && writeQueue.isEmpty();

    fun getLogTags() = logTags;

    // Splits the message so that each prefixed line fits into a single log entry
    private fun logVerbose(message: String) {
        // logTags[0] is the log tag and logTags[1] the per-channel prefix.
        if (Log.isLoggable(logTags[0], Log.VERBOSE)) {
            // Chunks leave room for tag, prefix and a space within 4064 characters; a 10-character
            // tag and a 20-character prefix give 4033-character chunks.
            for (chunk in message.chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                Log.v(logTags[0], logTags[1] + " " + chunk);
            }
        }
    }

    private fun logWarning(message: String) {
        if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (chunk in message.chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
                // Uses the same chunk sizing as logVerbose.
                Log.w(logTags[0], logTags[1] + " " + chunk);
            }
        }
    }
}
