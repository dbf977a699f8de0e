/*
 * Connects a BluetoothConnection to a Robolectric Bluetooth socket, with a
 * NetworkConnectionManager that reports unmetered Wi-Fi. The test plays the watch by writing
 * frames into the socket's input feeder and reading the phone's frames from its output sink. A
 * loopback UDP thread reverses one datagram, so the relayed reply can be told apart from the
 * request. The manager and the connection both run in one IO scope, which the finally block
 * cancels.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.os.ParcelUuid
import java.io.DataInputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothServerSocket
import reactive.StateFlow

/** A watch's proxy messages over its Bluetooth socket reach the phone's network, and the answers come back. */
@RunWith(RobolectricTestRunner::class)
class ProxyRelayTest {
  /**
   * SupervisorJob keeps a failing child from cancelling its siblings; cancelling the scope at the
   * end stops all of them.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  @Test
  fun aPingIsAnsweredAndADatagramIsRelayedBothWays() {
    // Port 0 lets the system pick a free port, which is read back later through localPort.
    val echo = DatagramSocket(0, InetAddress.getLoopbackAddress())
    thread {
      // A 1500-byte buffer; the thread answers one datagram and then ends.
      val packet = DatagramPacket(ByteArray(1500), 1500)
      echo.receive(packet)
      // Replies to the sender's address with the received bytes reversed, so "hello" comes back as
      // "olleh".
      echo.send(DatagramPacket(packet.data.copyOf(packet.length).reversedArray(), packet.length, packet.socketAddress))
    }
    // The same events channel is shared by the network manager and the connection.
    val events = Channel<Any>(Channel.UNLIMITED)
    val network = NetworkConnectionManager(events, WifiNetwork, DefaultDispatcherHolder(Dispatchers.IO))
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
    val server = ShadowBluetoothServerSocket.newInstance(1, true, true, ParcelUuid(UUID.randomUUID()))
    val socket = shadowOf(server).deviceConnected(device)
    val watchOut = shadowOf(socket).inputStreamFeeder
    val watchIn = DataInputStream(shadowOf(socket).outputStreamSink)
    network.start(scope)
    BluetoothConnection(socket, IoDispatcherHolder(Dispatchers.IO), network, events, Channel(Channel.UNLIMITED),
      NodeStats(LevelSchedule(BluetoothConnectionConfig.statsWindows), LevelSchedule(BluetoothConnectionConfig.statsWindows))).start(scope)

    try {
      // The connected watch is told that the phone has an unmetered network.
      assertArrayEquals(byteArrayOf(11, 0, 0, 0, 0, 1), read(watchIn, 6))

      // A frame of type byte 5 plus the int 42 is answered by a type 6 frame carrying the same 42,
      // 5 bytes each.
      watchOut.write(ByteBuffer.allocate(5).put(5).putInt(42).array())
      assertArrayEquals(ByteBuffer.allocate(5).put(6).putInt(42).array(), read(watchIn, 5))

      val payload = "hello".toByteArray()
      // The frame as written: type byte 4, four IPv4 address bytes, a two-byte port, a two-byte
      // length, then the payload, so 9 header bytes plus 5 payload bytes gives 14.
      watchOut.write(ByteBuffer.allocate(9 + payload.size).put(4).put(byteArrayOf(127, 0, 0, 1))
        .putShort(echo.localPort.toShort()).putShort(payload.size.toShort()).put(payload).array())
      val answer = ByteBuffer.wrap(read(watchIn, 9 + payload.size))
      assertEquals(4, answer.get().toInt())
      assertArrayEquals(byteArrayOf(127, 0, 0, 1), ByteArray(4).also { answer.get(it) })
      // The port is read as unsigned, because ports above 32767 would come out negative as a
      // signed short.
      assertEquals(echo.localPort, answer.short.toUShort().toInt())
      assertEquals(payload.size, answer.short.toInt())
      // The reversed payload shows the datagram reached the echo socket and its reply came back
      // over the Bluetooth link.
      assertArrayEquals("olleh".toByteArray(), ByteArray(payload.size).also { answer.get(it) })
    } finally {
      scope.cancel()
      echo.close()
    }
  }

  /**
   * readFully blocks until size bytes have arrived, so each assertion waits for its whole frame.
   */
  private fun read(input: DataInputStream, size: Int) = ByteArray(size).also { input.readFully(it) }

  /** The phone's network: Wi-Fi, not metered. */
  private object WifiNetwork : ExperimentFlags {
    override val status: NetworkStatus = NetworkStatusConnected(NetworkType.WIFI, false)
    /**
     * The flow starts out holding status as its current value.
     */
    override val statusFlow: StateFlow<NetworkStatus?> = BehaviorSubjectState<NetworkStatus>({}, {}, status).asStream()
  }
}
