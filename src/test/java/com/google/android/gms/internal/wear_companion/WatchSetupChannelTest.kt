/*
 * Drives WatchSetupChannel against a scripted watch end and checks the setup conversation, which
 * travels as length-prefixed frames. WatchEnd gives the channel a reader and writer over two pipe
 * pairs. Each frame the channel writes can be read back here, and each frame sent here reaches the
 * channel's reader. The tests wait with until, which idles the Robolectric main looper between
 * checks so that work posted to the main dispatcher gets to run. The first test follows a whole
 * session, the second a broken frame and an early completion, and the third a lost link session
 * that is opened again after two seconds of looper time.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.Wearable
import com.google.protobuf.MessageLite
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.time.Duration
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result2

@RunWith(RobolectricTestRunner::class)
class WatchSetupChannelTest {
  /**
   * Shared by every WatchEnd reader and writer and by the link in the third test, so their
   * main-thread work runs only when a test idles the main looper.
   */
  private val main = MainDispatcherHolder(Dispatchers.Main)

  /**
   * Runs after each test and takes watch-1 and the "none" capability off the shared WearableLink
   * singleton, so what the third test connected does not carry into later tests.
   */
  @After
  fun tearDown() = LinkWatches.disconnect("watch-1", "none")

  /** The watch's end of a setup channel session: frames in both directions over pipes. */
  private inner class WatchEnd : IoProvider<MessageLite> {
    // Phone-to-watch pipe: the channel's writer writes into toWatch, and read() drains it through
    // watchIn. The 64 KiB buffer bounds how much can be written before a PipedOutputStream write
    // blocks waiting for a reader.
    private val fromPhone = PipedInputStream(64 * 1024)
    private val toWatch = PipedOutputStream(fromPhone)
    // Watch-to-phone pipe: send and sendRaw write into fromWatch, and the channel's
    // ProtoStreamReader reads from phoneIn.
    private val phoneIn = PipedInputStream(64 * 1024)
    private val fromWatch = DataOutputStream(PipedOutputStream(phoneIn))
    private val watchIn = DataInputStream(fromPhone)
    // Messages the reader passes to its error callback, in arrival order; the second test waits
    // for one to appear.
    val readErrors = mutableListOf<String>()

    // Each call builds a new reader and writer over the same pipes and returns a flow that already
    // holds success, so the channel sees a connected session at once; remoteNodeId is not used.
    override fun connect(remoteNodeId: String): reactive.StateFlow<Result2<IO, zzbpu>> {
      val io = IoDispatcherHolder(Dispatchers.IO)
      val streams = IO(
        ProtoStreamReader(SetupChannelDefaults.INSTANCE.create(), phoneIn, { readErrors += it }, io, main),
        ProtoStreamWriter(toWatch, {}, io, main),
      )
      return LatestValueStore<Result2<IO, zzbpu>>().apply { setValue(Result2.success(streams)) }.toCurrentFlowable()
    }

    // Nothing to free: the pipes live as long as this WatchEnd.
    override fun release() {}

    /** The next frame the phone wrote; the main looper runs while it is awaited. */
    fun read(): SetupMessage {
      // Polls for the 4-byte length prefix instead of blocking in readInt, so until can keep
      // idling the main looper while the channel is still writing.
      until { fromPhone.available() >= 4 }
      // Example: a prefix of 0,0,0,12 gives a 12-byte buffer, and the next wait holds until those
      // 12 bytes are in the pipe.
      val bytes = ByteArray(watchIn.readInt())
      until { fromPhone.available() >= bytes.size }
      watchIn.readFully(bytes)
      return SetupMessage.parseFrom(bytes)
    }

    // Writes the same framing that read() parses: a 4-byte big-endian length, then the serialized
    // message; flush pushes the bytes into phoneIn.
    fun send(message: SetupMessage) {
      val bytes = message.toByteArray()
      fromWatch.writeInt(bytes.size)
      fromWatch.write(bytes)
      fromWatch.flush()
    }

    // Frames arbitrary bytes without serializing them, so the reader gets a correctly sized frame
    // whose contents need not parse.
    fun sendRaw(frame: ByteArray) {
      fromWatch.writeInt(frame.size)
      fromWatch.write(frame)
      fromWatch.flush()
    }
  }

  /**
   * Builds the channel under test with Dispatchers.Unconfined as its dispatcher and NoDao for
   * statuses.
   */
  private fun channel(io: IoProvider<*>) =
    WatchSetupChannel(ConnectionInfoBuilder(RuntimeEnvironment.getApplication()), io, NoDao, Dispatchers.Unconfined,
      SessionComponent(), Clock())

  /** The channel keeps the status DAO without using it. */
  private object NoDao : WatchSetupStatusDao {
    // Every member returns a neutral value: zero rows, null, a no-op, or a flow that completes
    // without emitting.
    override suspend fun insertAll(statuses: List<String>) = 0
    override suspend fun deleteByAddress(address: String) = null
    override suspend fun upsert(setupStatusEntity: SetupStatusEntity) {}
    override fun observeStatus(address: String) = kotlinx.coroutines.flow.emptyFlow<WatchSetupStatusEntity?>()
    override fun observeAllStatuses(address: String) =
      kotlinx.coroutines.flow.emptyFlow<com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus?>()
  }

  /**
   * Wraps a state in a STATUS message, the form the watch uses below to report READY and COMPLETE.
   */
  private fun status(state: SetupMessageStatus) =
    SetupMessage.newBuilder().setType(MessageType.STATUS)
      .setStatus(WatchStatusMessage.newBuilder().setState(state).build()).build()

  /**
   * Polls up to 500 times, idling the main looper before each check and sleeping 10 ms after a
   * miss. That gives a condition about five seconds of wall time before the test fails with "timed
   * out".
   */
  private fun until(condition: () -> Boolean) {
    repeat(500) {
      shadowOf(Looper.getMainLooper()).idle()
      if (condition()) return
      Thread.sleep(10)
    }
    fail("timed out")
  }

  @Test
  fun setupChannelAsksTheWatchForItsStateAndFollowsItsAnswers() {
    val watch = WatchEnd()
    val channel = channel(watch)
    // Unconfined runs each async body on this thread up to its first suspension, so every await
    // below is already waiting before the watch answers.
    val scope = CoroutineScope(Dispatchers.Unconfined)
    channel.start("watch-1", "Watch")
    // Started before any READY has arrived, so it suspends until the watch's status comes in.
    val ready = scope.async { channel.awaitWatchReady() }
    // protoWriter becomes non-null once the channel holds its session's writer; the frames below
    // are read only after that.
    until { channel.protoWriter != null }

    // Once connected the phone asks for the watch's status, sends its time, and asks for system info.
    val getStatus = watch.read()
    assertEquals(MessageType.COMMAND, getStatus.messageType)
    assertEquals(CommandType.GET_STATUS, getStatus.command.commandType)
    // The first command of the session carries id 1.
    assertEquals(1L, getStatus.command.id)
    val time = watch.read()
    assertEquals(MessageType.TIME, time.messageType)
    assertEquals(TimeZone.getDefault().id, time.time.timeZone)
    assertEquals(CommandType.GET_SYSTEM_INFO, watch.read().command.commandType)

    val capabilities = scope.async { channel.awaitSetupCapabilities() }
    watch.send(status(SetupMessageStatus.READY))
    watch.send(SetupMessage.newBuilder().setType(MessageType.SYSTEM_INFO).setInfo(
      SetupSystemInfo.newBuilder().setInfoVersion(SystemInfoVersion.V1).setCapabilityVersion(SetupCapabilityVersion.V1)
        .addSetupCapabilities(SystemFeature.RESTORE_SUPPORTED).addSetupCapabilities(SystemFeature.SIGNALS_OOBE_DONE)
        .build()).build())
    // Both awaits finish only after the reader has passed READY and SYSTEM_INFO on. The
    // capabilities keep the order in which the watch added them.
    until { ready.isCompleted && capabilities.isCompleted }
    assertEquals(listOf(SystemFeature.RESTORE_SUPPORTED, SystemFeature.SIGNALS_OOBE_DONE), capabilities.getCompleted())

    // A heartbeat from the watch is answered with its id; the watch's COMPLETE acknowledges completion.
    watch.send(SetupMessage.newBuilder().setType(MessageType.COMMAND).setCommand(
      HeartbeatRequest.newBuilder().setType(CommandType.HEARTBEAT_REQUEST).setId(7).build()).build())
    // The heartbeat reply is read only after the channel's task queue has drained.
    until { channel.taskQueue.isEmpty() }
    val heartbeat = watch.read()
    assertEquals(MessageType.EVENT, heartbeat.messageType)
    assertEquals(ResponseType.HEARTBEAT_RESPONSE, heartbeat.event.responseType)
    // The reply echoes the request's id 7 as its commandId.
    assertEquals(7L, heartbeat.event.commandId)

    // completeSetup sends its own COMPLETE status first and finishes only after the watch answers
    // with COMPLETE.
    val completed = scope.async { channel.completeSetup() }
    assertEquals(SetupMessageStatus.COMPLETE, watch.read().status.state)
    watch.send(status(SetupMessageStatus.COMPLETE))
    until { completed.isCompleted }
    // Stops the channel so its session does not outlive the test.
    channel.stop()
  }

  @Test
  fun aFrameThatIsNoSetupMessageBreaksTheSessionAndCompletionNeedsAReadyWatch() {
    val watch = WatchEnd()
    val channel = channel(watch)
    channel.start("watch-1", "Watch")
    until { channel.protoWriter != null }
    // Drains the three opening frames (status request, time, system info request) so they do not
    // sit in the pipe.
    repeat(3) { watch.read() }

    // The watch never sent READY, so completeSetup throws at once; under Unconfined the deferred
    // is already completed when async returns, which lets the exception be read on the next line.
    val notReady = CoroutineScope(Dispatchers.Unconfined).async { channel.completeSetup() }
    assertEquals("watch not ready yet", (notReady.getCompletionExceptionOrNull() as IllegalStateException).message)

    // Field 1 as a length-delimited field, cut short: the parser throws an IOException, which the
    // reader reports as a broken stream.
    watch.sendRaw(byteArrayOf(0x0a, 0x05, 0x01))
    // The reader reports the failure through its error callback from its own dispatcher, so the
    // test polls for it.
    until { watch.readErrors.isNotEmpty() }
    // single() also checks that exactly one error was reported for the bad frame.
    assertTrue(watch.readErrors.single().startsWith("read failed"))
    try {
      // Feeds the same bytes straight to the parser, tying the reported error to parsing rather
      // than to framing.
      SetupChannelDefaults.INSTANCE.create().zza(byteArrayOf(0x0a, 0x05, 0x01))
      fail("parsed a broken frame")
    } catch (expected: IOException) {
    }
    channel.stop()
  }

  @Test
  fun aLostSessionKeepsTheUnsentTasksAndReconnectsEveryTwoSeconds() {
    // The link's watch sends nothing: each session's reader meets the end of the stream at once.
    LinkWatches.connect("watch-1", "none", "/none", ByteArray(0))
    val context = RuntimeEnvironment.getApplication()
    // A real PacketChannelConnection at /setup/channel, built on the Wearable node and channel
    // clients over the shared link.
    val link = PacketChannelConnection("/setup/channel", SetupChannelDefaults.INSTANCE.create(),
      Wearable.getNodeClient(context), Wearable.getChannelClient(context), IoDispatcherHolder(Dispatchers.IO), main)
    // Counts connect calls and keeps the latest session flow, so reconnects and session state are
    // visible to the test.
    var sessions = 0
    var session: reactive.StateFlow<Result2<IO, zzbpu>>? = null
    val channel = channel(object : IoProvider<MessageLite> {
      override fun connect(remoteNodeId: String) = link.connect(remoteNodeId).also { sessions++; session = it }
      override fun release() = link.release()
    })
    channel.start("watch-1", "Watch")
    // The session's flow turns to the CONNECTION_LOST failure once its reader meets the end of the
    // stream, and the channel drops its writer.
    until { session?.getCurrentValue()?.failureValue() == zzbpu.CONNECTION_LOST }
    assertNull(channel.protoWriter)

    // The lost session is opened again two seconds later, and no task is queued twice.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_900))
    assertEquals(1, sessions)
    // The next 100 ms reaches the 2 s mark and lets the reconnect run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    until { sessions == 2 }
    // The tasks carried into the new session must have no duplicate tags.
    val tags = channel.taskQueue.map { it.tag }
    assertEquals(tags.distinct(), tags)
    // stop empties the task queue.
    channel.stop()
    assertTrue(channel.taskQueue.isEmpty())
  }
}
