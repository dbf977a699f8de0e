/*
 * Opens a Wearable channel to one remote node and publishes a protobuf reader and writer pair
 * through a latest-value store. connect(String) resets state, queries the connected nodes once and
 * also listens for node changes. When the node shows up, the channel, its input stream and its
 * output stream are fetched in turn, each step in a completion listener, ending in a success
 * result. The connected flag is set before the channel is requested and is checked by every later
 * callback, so results that arrive after release are dropped. Failures during setup publish
 * ACQUIRE_FAILED, and losses after setup publish CONNECTION_LOST; both then call release.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.ChannelClient.ChannelCallback
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.NodeClient.OnConnectedNodesListener
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import result.Result2

class PacketChannelConnection(
  private val channelPath: String,
  private val parser: zzbpx,
  private val nodeClient: NodeClient,
  private val channelClient: ChannelClient,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : IoProvider<com.google.protobuf.MessageLite> {
  /**
   * Assigned in connect(String) before any node listener is registered, so the listeners always
   * see the current id.
   */
  private lateinit var remoteNodeId: String
  private var channel: Channel? = null
  private var inputReader: ProtoReader? = null
  private var outputWriter: ProtoWriter? = null
  /**
   * True from the moment openChannel is requested until release, so it means "setting up or set
   * up", not "streams ready".
   */
  private var connected = false
  /**
   * A fresh store is made on each connect(String); a flow handed out earlier keeps the old store
   * and receives nothing more.
   */
  private lateinit var ioResultStream: LatestValueStore<Result2<IO, zzbpu>>
  /**
   * Given to both the reader and the writer, so a closed stream on either side ends in
   * handleConnectionError.
   */
  private val streamCloseHandler: (String) -> Unit = { this@PacketChannelConnection.handleConnectionError(it) }

  /**
   * All three close events go to handleDisconnectError, which ignores events for any channel other
   * than the current one.
   */
  private val channelCallback: ChannelCallback =
    object : ChannelCallback() {
      override fun onChannelOpened(channel: Channel) {}

      override fun onChannelClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        this@PacketChannelConnection.handleDisconnectError(
          channel,
          "Closed",
          closeReason,
          appSpecificErrorCode,
        )
      }

      override fun onInputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        this@PacketChannelConnection.handleDisconnectError(
          channel,
          "Input Closed",
          closeReason,
          appSpecificErrorCode,
        )
      }

      override fun onOutputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        this@PacketChannelConnection.handleDisconnectError(
          channel,
          "Output Closed",
          closeReason,
          appSpecificErrorCode,
        )
      }
    }

  @SuppressLint("RestrictedApi")
  override fun connect(remoteNodeId: String): reactive.StateFlow<Result2<IO, zzbpu>> {
    logD("acquire, reset state")
    // Tears down any earlier channel and node listener before the new node id and store are
    // installed.
    this.release()
    this.remoteNodeId = remoteNodeId
    this.ioResultStream = LatestValueStore()
    // The one-off query covers a node that is already connected, and the listener covers later
    // changes; if both report the node, the connected flag stops a second channel from being
    // opened.
    nodeClient.connectedNodes.addOnCompleteListener(connectedNodesTaskListener)
    nodeClient.addConnectedNodesListener(connectedNodesListener)
    return ioResultStream.toCurrentFlowable()
  }

  @SuppressLint("RestrictedApi")
  override fun release() {
    logD("close")
    // Removed even when not connected, so a release after a failed setup still stops node updates.
    nodeClient.removeConnectedNodesListener(connectedNodesListener)
    if (!connected) {
      logD("already closed")
      return
    }
    // Each close has its own try, so a failing reader close does not skip the writer or the
    // channel.
    try {
      inputReader?.close()
    } catch (ex: IOException) {
      logW("Exception closing stream reader", ex)
    }
    try {
      outputWriter?.close()
    } catch (ex: IOException) {
      logW("Exception closing stream writer", ex)
    }
    // The channel is only set in handleChannel; if release runs while openChannel is pending,
    // there is nothing to close here, and handleChannel closes the late channel itself.
    if (channel != null) {
      channelClient.unregisterChannelCallback(channelCallback)
      logD("closing channel")
      channelClient.close(channel!!)
      channel = null
    }
    connected = false
  }

  private val connectedNodesTaskListener =
    OnCompleteListener<List<Node>> { task ->
      if (!task.isSuccessful) {
        this.handleInitError("getConnectedNodes task failed")
        return@OnCompleteListener
      }
      onConnectedNodes(task.result)
    }

  private val connectedNodesListener =
    OnConnectedNodesListener { connectedNodes ->
      this.onConnectedNodes(connectedNodes)
    }

  /**
   * Sets the flag before the asynchronous open, so node reports that arrive while opening do not
   * start a second open.
   */
  private fun connect() {
    logD("connect")
    if (connected) {
      logD("tried to connect while already connecting or connected")
      return
    }
    connected = true
    channelClient
      .openChannel(remoteNodeId, channelPath)
      .addOnCompleteListener { task -> onChannelOpened(this, task) }
  }

  private fun handleChannel(channel: Channel) {
    // A channel that arrives after release is closed at once instead of being kept.
    if (!connected) {
      logW("handleChannel but not active")
      channelClient.close(channel)
      return
    }
    logD("handleChannel")
    this.channel = channel
    // Registered before the streams are requested, so a close during stream setup is still seen.
    channelClient.registerChannelCallback(channelCallback)
    logD("getting input stream")
    channelClient
      .getInputStream(channel)
      .addOnCompleteListener { inputStreamTask -> onInputStreamReady(this, channel, inputStreamTask) }
  }

  /**
   * Also true while the channel and streams are still being set up.
   */
  fun zzj(): Boolean = this.connected

  companion object {
    private val TAG: String = LogFlags.truncateTag("ChannelIOProvider").also { TagValidator.validateTag(it) }

    // Logs the message in chunks short enough to fit together with the tag.
    private fun logD(message: String) {
      val tag = TAG
      // On user builds the tag must be loggable at DEBUG; on other builds INFO suffices.
      if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        // For example, a 17-character tag gives chunks of at most 4047 characters.
        for (chunk in message.chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
    }

    private fun logW(message: String, throwable: Throwable? = null) {
      val tag = TAG
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in message.chunked(4064 - tag.length)) {
          // The throwable is attached to every chunk.
          Log.w(tag, chunk, throwable)
        }
      }
    }

    @JvmStatic
    private fun onChannelOpened(connection: PacketChannelConnection, task: Task<Channel>) {
      if (!task.isSuccessful) {
        connection.handleInitError("failed to open channel to remote node")
      } else {
        logD("successfully connected to remote server")
        connection.handleChannel(task.result as Channel)
      }
    }

    @JvmStatic
    private fun onInputStreamReady(
      connection: PacketChannelConnection,
      channel: Channel,
      inputStreamTask: Task<InputStream>,
    ) {
      if (!inputStreamTask.isSuccessful) {
        connection.handleInitError("failed to get input stream")
        return
      }
      logD("got inputStream, getting output stream")
      // Carried into the output-stream callback, so both streams reach handleStreamsReady
      // together.
      val inputStream = inputStreamTask.result

      connection.channelClient.getOutputStream(channel).addOnCompleteListener { outputStreamTask ->
        onOutputStreamReady(connection, inputStream, outputStreamTask)
      }
    }

    @JvmStatic
    private fun onOutputStreamReady(
      connection: PacketChannelConnection,
      inputStream: InputStream?,
      outputStreamTask: Task<OutputStream>,
    ) {
      if (!outputStreamTask.isSuccessful) {
        connection.handleInitError("failed to get output stream")
        return
      }
      logD("got output stream")
      val outputStream = outputStreamTask.result
      connection.handleStreamsReady(inputStream!!, outputStream)
    }
  }

  /**
   * Matches the node by id; presence alone starts a connection, and nearness is only logged. For
   * example, with remote id B: the list [A, B] while inactive leads to connect(), and the list [A]
   * while active leads to CONNECTION_LOST.
   */
  private fun onConnectedNodes(connectedNodes: List<Node>) {
    logD("onConnectedNodes")
    for (node in connectedNodes) {
      if (!TextUtils.equals(node.id, remoteNodeId)) {
        continue
      }
      if (node.isNearby) {
        logD("node present and nearby")
      } else {
        logD("node present, but not nearby")
      }
      if (!connected) {
        logD("present and not active. connecting")
        connect()
      }
      // Stops at the first matching node, so the not-present branch below is skipped.
      return
    }
    if (connected) {
      logD("not present and active. handling connection lost")
      handleConnectionError("node not present anymore")
    }
  }

  private fun handleConnectionError(error: String) {
    // Errors after release are only logged, so a failure is never published twice for one
    // connection.
    if (!connected) {
      logD("error received while not active: $error")
      return
    }
    logW("handleConnectionError: $error")
    ioResultStream.setValue(Result2.failure(zzbpu.CONNECTION_LOST))
    this.release()

  }

  private fun handleDisconnectError(
    disconnectChannel: Channel,
    disconnectError: String,
    closeReason: Int,
    appSpecificErrorCode: Int,
  ) {
    logW("handleDisconnectError: $disconnectError ($closeReason - $appSpecificErrorCode)")
    // After release the channel field is null, so any late event for the old channel is ignored
    // here.
    if (disconnectChannel != channel) {
      logD("error related to a different channel")
      return
    }
    this.handleConnectionError("")
  }

  /**
   * Used for every failure before the streams are ready, and it publishes ACQUIRE_FAILED rather
   * than CONNECTION_LOST.
   */
  private fun handleInitError(error: String) {
    if (!connected) {
      logD("error received while not active: $error")
      return
    }
    logD("handleInitError: $error")
    ioResultStream.setValue(Result2.failure(zzbpu.ACQUIRE_FAILED))
    this.release()
  }

  private fun handleStreamsReady(inputStream: InputStream, outputStream: OutputStream) {
    // Streams that arrive after release are not wrapped or published.
    if (!connected) {
      logD("handleStreamsReady but not active")
      return
    }
    logD("handleStreamsReady")
    val reader =
      ProtoStreamReader(
        parser,
        inputStream,
        streamCloseHandler,
        ioCoroutineDispatcher,
        mainCoroutineDispatcher,
      )
    val writer = ProtoStreamWriter(outputStream, streamCloseHandler, ioCoroutineDispatcher, mainCoroutineDispatcher)
    val streams = IO(reader, writer)
    // Kept so that release can close them.
    inputReader = streams.reader
    outputWriter = streams.writer
    ioResultStream.setValue(Result2.success(streams))
  }
}
