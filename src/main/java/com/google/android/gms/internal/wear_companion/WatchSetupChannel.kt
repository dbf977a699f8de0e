/*
 * Drives phone-side watch setup over one peer connection. start() creates fresh per-session
 * deferreds and posts a connect. After that, a reader and writer are attached and each incoming
 * message goes to an IncomingMessageHandler. Outgoing messages become tagged PendingTasks in a
 * FIFO queue, and processTasks writes only the head while taskRunning is set, so at most one write
 * is in flight. Incoming statuses complete the ready, OOBE and complete deferreds that the suspend
 * methods await, and heartbeat requests are answered with their own id.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Handler
import android.util.Log
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/** Encapsulates interaction with the watch in order to control setup. */
internal class WatchSetupChannel(
  private val connectionInfoProvider: ConnectionInfoBuilder,
  private val ioProvider: IoProvider<*>,
  private val watchSetupStatusEntityDao: WatchSetupStatusDao,
  private val backgroundDispatcher: CoroutineDispatcher,
  private val featureFlags: SessionComponent,
  private val clock: Clock,
) : SetupChannelController {

  /**
   * Index 0 serves as the log tag and index 1 as the text put before every message; start() passes
   * this array and the bracketed peer id to TagPairs.setPrefix. Every log loop below splits its
   * message into chunks of 4064 minus both lengths minus one for the space, e.g. a 12-character
   * tag and 8-character prefix give 4043-character chunks.
   */
  internal val logTags: Array<String> = TagPairs.pairBuilder.buildTagPair(LOG_TAG, "")

  // Coroutine jobs for this session, guarded by lock
  private val lock = Any()
  /**
   * Cancelled as a group by stopHeartbeats while holding lock.
   */
  private val jobs: MutableList<Job> = mutableListOf()
  /**
   * Null until setProtoReader runs; stop() clears it again, and subscribeReader needs it non-null.
   */
  internal var protoReader: ProtoReader? = null
  /**
   * While null, processTasks returns without writing, so queued tasks wait until a writer is set
   * and processTasks runs again.
   */
  internal var protoWriter: ProtoWriter? = null
  // Reassigned per start()
  lateinit var requestId: AtomicLong

  /**
   * Read by connectRunnable, so start() assigns it before posting that runnable; reading it before
   * the first start() throws UninitializedPropertyAccessException.
   */
  private lateinit var peerId: String

  /**
   * With replay 1 and DROP_OLDEST, each flow keeps only its latest value and emitters never
   * suspend; close() clears that cached value.
   */
  private val sendChannel =
    MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  private val heartbeatChannel =
    MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  private val statusChannel =
    MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  private val watchState: SetupMessageStatus = SetupMessageStatus.STATE_UNKNOWN
  private var watchName: String? = null

  /**
   * Outgoing tasks in FIFO order; processTasks reads the head without removing it, and the queue
   * methods check tags here to skip duplicates.
   */
  val taskQueue: ArrayDeque<PendingTask> = ArrayDeque()

  /**
   * Built without a Looper argument, so posted runnables run on the Looper of the thread that
   * constructed this object.
   */
  internal val handler = Handler()
  internal val connectRunnable = Runnable { connect(peerId) }
  private val scope: CoroutineScope = CoroutineScope(backgroundDispatcher)
  /**
   * Keyed by heartbeat id; dispatchHeartbeatResponse removes the matching entry and completes its
   * deferred.
   */
  private val pendingHeartbeats = ConcurrentHashMap<Long, CompletableDeferred<HeartbeatResponse>>()
  /**
   * Set when processTasks starts a write and reset by clearTaskRunning or stop(); while true,
   * processTasks returns without writing.
   */
  internal var taskRunning = false

  // Reassigned per session
  lateinit var isWatchReady: CompletableDeferred<Unit>
  // Reassigned per session
  lateinit var isWatchComplete: CompletableDeferred<Unit>
  // Reassigned per session
  lateinit var isWatchPastOobe: CompletableDeferred<Unit>
  // Reassigned per session
  lateinit var setupCapabilities: CompletableDeferred<List<SystemFeature>>

  /**
   * Suspends until this session's capability list is delivered; needs start() to have run.
   */
  override suspend fun awaitSetupCapabilities() = setupCapabilities.await()

  override suspend fun sendCurrentTime() {
    // On user builds this needs DEBUG to be loggable for the tag, otherwise INFO is enough; either
    // way the text is written with Log.d.
    if (
      Log.isLoggable(
        logTags[0],
        if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      for (s in "sendCurrentTime".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $s")
      }
    }
    // Unlike queueCurrentTime there is no duplicate check, so every call adds a new time task and
    // suspends until it completes.
    val task =
      PendingTask(SEND_CURRENT_TIME_TAG, createTimeMessage()).apply { enqueueTask(this) }
    task.awaitCompletion()
  }

  override suspend fun sendEnrollmentInfo(enrollmentInfo: String?) {
    if (
      Log.isLoggable(
        logTags[0],
        if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      for (s in "sendEnrollmentInfo: $enrollmentInfo".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $s")
      }
    }

    val message =
      SetupMessage.newBuilder()
        .apply {
          type = MessageType.ENROLLMENT_INFO
          setEnrollmentInfo(EnrollmentInfo.newBuilder().setInfo(enrollmentInfo))
        }
        .build()
    // Enrollment tasks are never deduplicated, so repeated calls each queue a message in call
    // order.
    val task = PendingTask(SEND_ENROLLMENT_INFO_TAG, message)
    enqueueTask(task)
    task.awaitCompletion()
  }

  override suspend fun completeSetup() {
    // Throws IllegalStateException unless a READY status has arrived in this session.
    check(isWatchReady.isCompleted) { "watch not ready yet" }
    val message =
      SetupMessage.newBuilder()
        .apply {
          type = MessageType.STATUS
          status =
            WatchStatusMessage.newBuilder()
              .setState(SetupMessageStatus.COMPLETE)
              .build()
        }
        .build()
    // The range is inclusive, so there are up to six sends (i = 0 through 5), matching the
    // ackTimeout() * 6 in the final error log.
    for (i in 0..MAX_COMPLETION_ACK_COUNT) {
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        for (s in "Sending watch COMPLETE status".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.i(logTags[0], "${logTags[1]} $s")
        }
      }
      val task = PendingTask(SEND_SETUP_COMPLETE_TAG, message).apply { enqueueTask(this) }
      // Each attempt waits for its task to complete before the ack timer starts.
      task.awaitCompletion()
      try {
        // dispatchStatus completes this on a COMPLETE status; a completed deferred stays
        // completed, so an ack that arrived during an earlier attempt makes this return at once.
        withTimeout(SetupTimeouts.ackTimeout()) { isWatchComplete.await() }
        if (Log.isLoggable(logTags[0], Log.INFO)) {
          for (s in "COMPLETE ack received from watch".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
            Log.i(logTags[0], "${logTags[1]} $s")
          }
        }
        break
      } catch (e: TimeoutCancellationException) {
        // After the sixth timeout (i == 5) the method only logs and returns normally; callers get
        // no exception.
        if (i < MAX_COMPLETION_ACK_COUNT) {
          if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (s in "No COMPLETE ack received. Retrying...".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
              Log.w(logTags[0], "${logTags[1]} $s")
            }
          }
        } else if (Log.isLoggable(logTags[0], Log.ERROR)) {
          for (s in "Did not receive COMPLETE ack from watch after ${SetupTimeouts.ackTimeout() * 6}.".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
            Log.e(logTags[0], "${logTags[1]} $s")
          }
        }
      }
    }
  }

  override suspend fun waitForOobe() {
    // Waits at most oobeTimeout(); a timeout yields null, which is logged but not thrown, so
    // callers carry on either way.
    withTimeoutOrNull(SetupTimeouts.oobeTimeout()) { isWatchPastOobe.await() }
      ?: run {
        if (Log.isLoggable(logTags[0], Log.ERROR)) {
          for (s in "Timed out waiting for watch to go past OOBE".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
            Log.e(logTags[0], "${logTags[1]} $s")
          }
        }
      }
  }

  override suspend fun awaitWatchReady() {
    // Completed by dispatchStatus on READY; there is no timeout here.
    isWatchReady.await()
  }

  override fun close() {
    // Clears cached flow values and cancels tracked jobs but leaves the queue, streams and handler
    // alone; stop() resets those.
    heartbeatChannel.resetReplayCache()
    statusChannel.resetReplayCache()
    sendChannel.resetReplayCache()
    stopHeartbeats()
  }

  override fun start(peerId: String, watchName: String?) {
    TagPairs.setPrefix(logTags, "[$peerId]")
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "start".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
    // Must come before the post below, because connectRunnable reads peerId.
    this.peerId = peerId

    isWatchReady = CompletableDeferred()
    isWatchComplete = CompletableDeferred()
    isWatchPastOobe = CompletableDeferred()
    setupCapabilities = CompletableDeferred()
    requestId = AtomicLong(0)
    this.watchName = watchName
    // connect runs later on the handler's Looper, not inside this call.
    handler.post(connectRunnable)
  }

  override fun stop() {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "stop".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }

    // Clearing both means the next processTasks call starts from an empty queue with no write
    // counted as in flight.
    taskQueue.clear()
    taskRunning = false

    // A null token removes every pending callback and message, including a connectRunnable that
    // has not run yet.
    handler.removeCallbacksAndMessages(null)
    // With the writer gone, processTasks returns early until a new writer is set.
    protoReader = null
    protoWriter = null

    ioProvider.release()
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "stopped".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
  }

  private fun connect(peerId: String) {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "connect".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
    // Removes any further posts of this runnable still waiting, so several queued connect requests
    // lead to one connect here.
    handler.removeCallbacks(connectRunnable)
    // The connection result goes to a ConnectionAttemptHandler that is given this channel.
    ioProvider.connect(peerId).subscribe(ConnectionAttemptHandler(this))
  }

  private fun enqueueTask(task: PendingTask) {
    if (
      Log.isLoggable(
        logTags[0],
        if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      for (s in "addTask: ${task.tag}".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $s")
      }
    }
    // Appends, then tries to write at once; if a write is in flight or there is no writer, the
    // task waits in the queue.
    taskQueue.add(task)
    processTasks()
  }

  internal fun queueCurrentTime() {
    if (
      Log.isLoggable(
        logTags[0],
        if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      for (s in "sendCurrentTime".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $s")
      }
    }

    // The message and its timestamp are built before the duplicate check, so when a time task is
    // already queued this one is discarded and the queued task keeps its older timestamp.
    val task = PendingTask(SEND_CURRENT_TIME_TAG, createTimeMessage())
    if (taskQueue.any { it.tag == SEND_CURRENT_TIME_TAG }) {
      return
    }
    enqueueTask(task)
  }

  internal fun queueGetSystemInfo() {
    val message =
      SetupMessage.newBuilder()
        .run {
          type = MessageType.COMMAND
          val command =
            HeartbeatRequest.newBuilder()
              .run {
                type = CommandType.GET_SYSTEM_INFO
                build()
              }
          this.command = command
          build()
        }
    val task = PendingTask(GET_SYSTEM_INFO_TAG, message)
    // At most one system-info request waits in the queue at a time; this command carries no id.
    if (taskQueue.any { it.tag == GET_SYSTEM_INFO_TAG }) {
      return
    }
    enqueueTask(task)
  }

  internal fun queueGetStatus() {
    val message =
      SetupMessage.newBuilder()
        .run {
          type = MessageType.COMMAND
          val command =
            HeartbeatRequest.newBuilder()
              .run {
                type = CommandType.GET_STATUS
                // Taken before the duplicate check below, so a request dropped as a duplicate
                // still uses up an id and the ids sent can skip numbers.
                id = requestId.incrementAndGet()
                build()
              }
          this.command = command
          build()
        }
    val task = PendingTask(GET_STATUS_TAG, message)
    if (taskQueue.any { it.tag == GET_STATUS_TAG }) {
      return
    }
    enqueueTask(task)
  }

  internal fun dispatchHeartbeatRequest(request: HeartbeatRequest) {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "[HB] Received heartbeat request".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }

    val message =
      SetupMessage.newBuilder()
        .run {
          type = MessageType.EVENT
          val heartbeatResponse =
            HeartbeatResponse.newBuilder()
              .run {
                type = ResponseType.HEARTBEAT_RESPONSE
                // Copies the request id, so the response pairs with its request by id.
                id = request.id
                build()
              }
          this.heartbeatResponse = heartbeatResponse
          build()
        }
    if (
      Log.isLoggable(
        logTags[0],
        if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      for (s in "[HB] Writing heartbeat response message with id ${request.id}".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $s")
      }
    }
    val task = PendingTask(SEND_HEARTBEAT_RESPONSE_TAG, message)
    // Heartbeat responses are never deduplicated and wait behind any earlier tasks.
    enqueueTask(task)
  }

  internal fun dispatchHeartbeatResponse(heartbeatResponse: HeartbeatResponse) {
    val nonce = heartbeatResponse.id
    val pendingResponse =
      pendingHeartbeats.remove(nonce)
        ?: run {
          if (Log.isLoggable(logTags[0], Log.WARN)) {
            for (s in "[HB] Received heartbeat response for unrecognized id ${heartbeatResponse.id}".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
              Log.w(logTags[0], "${logTags[1]} $s")
            }
          }
          return
        }

    // Then drops every other pending entry that HeartbeatExpiryFilter accepts for this response.
    pendingHeartbeats.entries.removeAll(HeartbeatExpiryFilter(heartbeatResponse, this))
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "[HB] Received heartbeat response for id ${heartbeatResponse.id}".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
    // Completed last, after the map has been pruned.
    pendingResponse.complete(heartbeatResponse)
  }

  internal fun dispatchStatus(setupMessage: SetupMessage) {
    val status = setupMessage.status
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in " -> status: ${status.state.name} (${status.state.number})".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
    // complete() on an already completed deferred does nothing, so repeated statuses of the same
    // state are harmless.
    when (status.state) {
      SetupMessageStatus.COMPLETE -> {
        isWatchComplete.complete(Unit)
        return
      }
      SetupMessageStatus.OOBE_DONE -> {
        isWatchPastOobe.complete(Unit)
        return
      }
      SetupMessageStatus.READY -> {
        isWatchReady.complete(Unit)
        return
      }
      SetupMessageStatus.STATUS_EXITING_TO_WATCHFACE -> {
        onExitingToWatchface(status)
        return
      }
      SetupMessageStatus.STATUS_READY_RESUMABLE_OOBE -> {
        onResumableOobe(status)
        return
      }
      SetupMessageStatus.STATUS_WATCH_FAILURE -> {
        onWatchFailure(status)
        return
      }
      else -> {
        if (
          Log.isLoggable(
            logTags[0],
            if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
          )
        ) {
          for (s in "status dropped: ${status.state.name} (${status.state.number})".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
            Log.d(logTags[0], "${logTags[1]} $s")
          }
        }
        return
      }
    }
  }

  /**
   * Only logs; the status argument is unused and no deferred completes, so waiters are unaffected.
   */
  private fun onExitingToWatchface(status: WatchStatusMessage) {
    if (Log.isLoggable(logTags[0], Log.ERROR)) {
      for (s in "Watch sending a resumable oobe status, but we do not support it locally".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.e(logTags[0], "${logTags[1]} $s")
      }
    }
  }

  /**
   * Only logs; nothing waiting on the deferreds is released.
   */
  private fun onResumableOobe(status: WatchStatusMessage) {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "Watch supports resumable OOBE but we do not, ignoring status".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
  }

  /**
   * Only logs at error level; no deferred completes and no exception is raised.
   */
  private fun onWatchFailure(status: WatchStatusMessage) {
    if (Log.isLoggable(logTags[0], Log.ERROR)) {
      for (s in "Watch sending a resumable oobe status, but we do not support it locally".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.e(logTags[0], "${logTags[1]} $s")
      }
    }
  }

  internal fun processTasks() {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "processTasks, current tasks ${taskQueue.map { it.tag }}".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }

    // Keeps one write in flight; the next task is written only after taskRunning is cleared and
    // processTasks is called again.
    if (taskRunning) {
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        for (s in "already executing task".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.w(logTags[0], "${logTags[1]} $s")
        }
      }
      return
    }
    if (taskQueue.isEmpty()) {
      if (
        Log.isLoggable(
          logTags[0],
          if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
        )
      ) {
        for (s in "no tasks to process".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.d(logTags[0], "${logTags[1]} $s")
        }
      }
      return
    }

    // Reading the field once into a local keeps the null check and the write on the same
    // reference.
    val stream = protoWriter
    if (stream == null) {
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        for (s in "protoWriter is null. waiting for reconnection".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.i(logTags[0], "${logTags[1]} $s")
        }
      }
      return
    }

    taskRunning = true
    // Takes the head without removing it; TaskCompletionHandler gets this task together with the
    // write's result.
    val task = taskQueue[0]
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "current task: ${task.tag}".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
    stream
      .write(task.message)
      .subscribe(TaskCompletionHandler(this, task))
  }

  internal fun sendConnectionInfo() {
    val connectionInfo = connectionInfoProvider.buildConnectionInfo()
    // Without connection info nothing is queued and the caller gets no error.
    if (connectionInfo == null) {
      if (Log.isLoggable(logTags[0], Log.ERROR)) {
        for (s in "cannot get connection info".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.e(logTags[0], "${logTags[1]} $s")
        }
      }
      return
    }
    val message =
      SetupMessage.newBuilder()
        .apply {
          type = MessageType.CONNECTION_INFO
          setConnectionInfo(connectionInfo)
        }
        .build()
    if (
      Log.isLoggable(
        logTags[0],
        if (STORAGE_UTILITIES.isUserBuild()) Log.DEBUG else Log.INFO,
      )
    ) {
      for (s in "writing connection info message".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $s")
      }
    }
    // Not deduplicated: each call queues another connection-info message.
    val task = PendingTask(SEND_CONNECTION_INFO, message)
    enqueueTask(task)
  }

  internal fun subscribeReader() {
    // Throws if no reader has been set; each message is cast to SetupMessage and passed to a new
    // IncomingMessageHandler.
    protoReader!!.messages().subscribe { IncomingMessageHandler(this)(it as SetupMessage) }
  }

  fun clearTaskRunning(taskRunning: Boolean) {
    // Sets false whatever argument is passed; after this, processTasks can write the next queue
    // head.
    this.taskRunning = false
  }

  fun setProtoReader(protoReader: ProtoReader) {
    this.protoReader = protoReader
  }

  fun setProtoWriter(protoWriter: ProtoWriter) {
    this.protoWriter = protoWriter
  }

  private fun createTimeMessage(): SetupMessage {
    // Captures the current wall-clock milliseconds and the default time zone's ID at build time.
    return SetupMessage.newBuilder().run {
      type = MessageType.TIME
      val time =
        TimeMessage.newBuilder().run {
          timeMillis = System.currentTimeMillis()
          timeZone = TimeZone.getDefault().id
          build()
        }
      this.time = time
      build()
    }
  }

  fun stopHeartbeats() {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (s in "[HB] Stopping sending heartbeats to watch $watchName".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $s")
      }
    }
    // Each tracked job is cancelled under lock; the list itself is not cleared.
    synchronized(lock) {
      for (job in jobs) {
        job.cancel()
      }
    }
  }
}

/**
 * Passed to buildTagPair to form logTags.
 */
private const val LOG_TAG = "SetupChannel"

/**
 * Task tags; the queueGetStatus, queueGetSystemInfo and queueCurrentTime methods skip enqueueing
 * when a task with the same tag is already waiting.
 */
internal const val GET_STATUS_TAG = "get_status"

internal const val GET_SYSTEM_INFO_TAG = "get_system_info"

internal const val SEND_CONNECTION_INFO = "send_connection_info"

internal const val SEND_CURRENT_TIME_TAG = "send_current_time_tag"

internal const val SEND_ENROLLMENT_INFO_TAG = "send_enrollment_info"

internal const val SEND_HEARTBEAT_RESPONSE_TAG = "send_heartbeat_response_tag"

internal const val SEND_SETUP_COMPLETE_TAG = "send_setup_complete"

/** Number of times the COMPLETE status is resent when no ack arrives from the watch */
private const val MAX_COMPLETION_ACK_COUNT = 5
