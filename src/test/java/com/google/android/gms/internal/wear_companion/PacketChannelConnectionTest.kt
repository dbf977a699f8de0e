/*
 * Connects a PacketChannelConnection to watch-1 over a linked test watch and checks two things.
 * First, a ProtoStreamWriter and a ProtoStreamReader joined by a pipe round-trip a message.
 * Second, once the session's reader meets the end of a stream the watch never writes to, the
 * session holds failure CONNECTION_LOST and zzj returns false. Unconfined dispatchers run the IO
 * and main work inline, and idling the main looper lets queued callbacks run.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.Wearable
import java.io.PipedInputStream
import java.io.PipedOutputStream
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PacketChannelConnectionTest {
  private val io = IoDispatcherHolder(Dispatchers.Unconfined)
  private val main = MainDispatcherHolder(Dispatchers.Unconfined)
  /**
   * Parses raw bytes with ProtoMessage.parseFrom, for both the connection and the piped reader.
   */
  private val parser = object : zzbpx {
    override fun zza(data: ByteArray) = ProtoMessage.parseFrom(data)
  }

  @After
  fun tearDown() = LinkWatches.disconnect("watch-1", "none")

  @Test
  fun sessionToConnectedWatchCarriesMessagesAndEndsWhenTheStreamEnds() {
    LinkWatches.connect("watch-1", "none", "/none", ByteArray(0))
    val context = RuntimeEnvironment.getApplication()
    val connection = PacketChannelConnection(
      "/wf_editing_session/channel", parser, Wearable.getNodeClient(context), Wearable.getChannelClient(context), io, main)

    val session = connection.connect("watch-1")
    shadowOf(Looper.getMainLooper()).idle()
    val streams = session.getCurrentValue()!!.getOrNull()!!

    // A message written by the session's writer is framed so that a reader on the other end parses it back.
    val message = ProtoMessage.parseFrom(byteArrayOf(10, 5) + "hello".toByteArray())
    // The 1024-byte pipe buffer holds the whole framed message, so write finishes before the
    // reader starts on the same thread.
    val otherEnd = PipedInputStream(1024)
    val writer = ProtoStreamWriter(PipedOutputStream(otherEnd), {}, io, main)
    assertEquals(true, writer.write(message).getCurrentValue())
    // Closing the writer gives the reader an end of stream after the one message.
    writer.close()
    val read = ProtoStreamReader(parser, otherEnd, {}, io, main).messages().getCurrentValue() as ProtoMessage
    assertEquals("hello", read.name)
    assertEquals(true, streams.writer.write(message).getCurrentValue())

    // The link's watch sends nothing, so reading meets the end of the stream and the session is lost.
    streams.reader.messages()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(zzbpu.CONNECTION_LOST, session.getCurrentValue()!!.failureValue())
    assertTrue(!connection.zzj())
  }
}
