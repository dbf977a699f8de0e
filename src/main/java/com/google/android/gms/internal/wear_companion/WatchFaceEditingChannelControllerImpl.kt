package com.google.android.gms.internal.wear_companion

import android.util.Log
import reactive.Disposable
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Drives a watch face editing session with one peer over a channel, matching responses to requests
 * and publishing metadata and end status as flows.
 */
class WatchFaceEditingChannelControllerImpl(
  private val peerId: String,
  private val ioProvider: IoProvider<*>,
  mainCoroutineDispatcher: MainDispatcherHolder,
  ioCoroutineDispatcher: IoDispatcherHolder,
) : zzfvm {
  internal lateinit var requestsJob: Job
  internal var requestActor: SendChannel<ChannelMessage>? = null
  internal val ioScope: CoroutineScope = CoroutineScope(ioCoroutineDispatcher.dispatcher)
  internal val mainScope: CoroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

  val messageFlow = MutableSharedFlow<Any>()
  private var sessionId: String? = null
  private var pendingEndSession: CompletableDeferred<ChannelResponse?>? = null
  private var requestCount = 0
  private val lastResponseReceived = MutableStateFlow(-1)

  internal lateinit var protoWriter: ProtoWriter
  internal lateinit var protoReader: ProtoReader
  private var subscription: Disposable? = null

  override val requestFlow: Flow<Any>
    get() = messageFlow

  private val metadataSharedFlow = MutableSharedFlow<SessionMetadata>()
  private val statusSharedFlow = MutableSharedFlow<EndStatusCode>()

  override val metadataFlow: Flow<SessionMetadata>
    get() = metadataSharedFlow
  override val statusFlow: Flow<EndStatusCode>
    get() = statusSharedFlow

  /**
   * Creates an actor on [scope] that handles incoming channel messages one at a time; messages that
   * arrive while it handles one wait in its queue.
   */
  internal fun createResponseActor(scope: CoroutineScope): SendChannel<ChannelMessage> =
    scope.actor(requestsJob, capacity = kotlinx.coroutines.channels.Channel.UNLIMITED) {
      for (message in channel) {
        handleSessionResponse(message)
      }
    }

  /** Forwards every message read from the channel to the response actor. */
  internal fun subscribeToResponses() {
    // Messages are not forwarded while requestActor is null; trySend does not suspend the reader.
    protoReader.messages().subscribe { message -> requestActor?.trySend(message as ChannelMessage) }
  }

  private suspend fun handleSessionResponse(message: ChannelMessage) {
    // Before a session starts, sessionId is null, so every preempted abort carrying a session id
    // is ignored.
    if (message.hasResponse()) {
      val response = message.response!!

      // If we receive an abort response for a session other than the current one, ignore this
      // message
      if (response.endSession.statusCode ==
          EndStatusCode.END_STATUS_ABORTED_PREEMPTED &&
        response.endSession.session.sessionId != sessionId) {
        if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
          // Messages are split into chunks that fit a single logcat entry
          "Ignoring abort response for old session"
            .chunked(4064 - TAG.length)
            .forEach { Log.d(TAG, it) }
        }
        // Ignore this message
        return
      }

      if (
        response.hasStartSession() &&
          response.startSession.status == StartSessionStatus.START_SESSION_SUCCESS) {
        // Only a successful start replaces sessionId; a failed start keeps the previous one.
        sessionId = response.startSession.session.sessionId;
      }
      // Pass the response to whoever is awaiting a response from handleSessionResponse
      pendingEndSession?.complete(response)
      if (response.hasEndSession()) {
        if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
          "Received end for session ${response.endSession.session.sessionId}"
            .chunked(4064 - TAG.length)
            .forEach { Log.d(TAG, it) }
        }
        // With no replay, emit returns at once when nothing collects, dropping the code; with
        // collectors it suspends the actor until they take it, delaying later messages.
        statusSharedFlow.emit(response.endSession.statusCode)
      }
    } else if (message.hasMetadata()) {
      metadataSharedFlow.emit(message.metadata)
    }
  }

  /**
   * Suspends until the result of connecting to the peer is delivered.
   *
   * @return The connection result delivered by the channel subscription.
   */
  override suspend fun awaitConnection(): Any? {
    val deferred = CompletableDeferred<Any?>()
    // Kept so stop() can dispose the connection subscription.
    subscription = ioProvider.connect(peerId)
      .subscribe { result -> onConnectionResult(result, deferred) }
    return deferred.await()
  }

  /**
   * Once the channel is open, reads its frames into the response actor and answers SUCCESS. A
   * channel that cannot open answers FAILURE; one that fails or breaks ends the session
   * (CHANNEL_FAILED on [requestFlow]).
   */
  private fun onConnectionResult(result: result.Result2<IO, zzbpu>?, deferred: CompletableDeferred<Any?>) {
    val io = result?.getOrNull()
    if (io != null) {
      protoReader = io.reader
      protoWriter = io.writer
      requestsJob = Job()
      requestActor = createResponseActor(ioScope)
      subscribeToResponses()
      deferred.complete(SuccessOrFailure.SUCCESS)
    } else if (result != null) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "error during Channel communication: ${result.failureValue()}. Stopping"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }
      deferred.complete(SuccessOrFailure.FAILURE)
      mainScope.launch { ChannelFailedEmitter(this@WatchFaceEditingChannelControllerImpl)() }
    }
  }

  /**
   * Ends the active session with the given request. This method will wait for previously sent
   * requests, as sent from [sendRequest], to resolve before sending the end session message.
   *
   * @param editorRequest The end session request to be sent.
   * @return The endSession response, emitted over the bidirectional stream, or null if pending
   *   requests were never answered, the job was cancelled or the response timed out.
   */
  override suspend fun endSession(editorRequest: EditorRequest): ChannelResponse? {
    // Ids come from one counter shared with sendRequest, so they follow call order.
    val requestId = requestCount
    requestCount += 1
    if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
      "Requesting end session: $requestId, lastResponseReceived=${lastResponseReceived.value}"
        .chunked(4064 - TAG.length)
        .forEach { Log.d(TAG, it) }
    }

    try {
      // Delay end message until previous requests get received
      withTimeout(responseTimeout) {
        // Proceeds only once lastResponseReceived is at least requestId - 1, polling every 20 ms for
        // up to responseTimeout. With requestId 3, sending waits until a reply to request 2 or
        // later has been recorded.
        while (requestId - 1 > lastResponseReceived.value) {
          delay(20)
        }
      }
    } catch (e: TimeoutCancellationException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Pending requests from screenshots never received, end session not requested"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }
      // On this timeout nothing is written to the channel, so the peer never sees the end request.
      return null
    }

    val responseDeferred = CompletableDeferred<ChannelResponse?>()

    try {
      // Wait till last request sent before requesting end session
      withContext(requestsJob) {
        // pendingEndSession is a single slot: whichever call set it last gets the next response of
        // any kind from handleSessionResponse. Assigning it before write keeps a fast reply from
        // being missed.
        pendingEndSession = responseDeferred
        val receivedSendMessage = CompletableDeferred<ChannelMessage?>()
        protoWriter.write(requestId, editorRequest, receivedSendMessage)

        try {
          // Wait until message has been sent
          receivedSendMessage.await()
        } catch (e: Exception) {
          // A failed send only ends this block; the method still goes on to wait for a response
          // until the timeout.
          return@withContext null
        }
      }
    } catch (e: CancellationException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Job cancelled while waiting for send. Returning null response for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }
      return null
    }

    var responseMessage: ChannelResponse?
    try {
      if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
        "Awaiting on end session response from GMS channel for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }

      responseMessage = withContext(requestsJob) {
        // withTimeoutOrNull turns a timeout into null, while cancelling requestsJob in stop() ends
        // the wait with CancellationException instead.
        withTimeoutOrNull(responseTimeout) { responseDeferred.await() }
      }
      if (responseMessage != null) {
        if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
          "Got end session response from GMS channel for $requestId"
            .chunked(4064 - TAG.length)
            .forEach { Log.d(TAG, it) }
        }
        return responseMessage
      }

      if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
        "Timed out waiting for end session response $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
    } catch (e: CancellationException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Job cancelled while waiting for end session response. Returning null response for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }

      if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
        "Timed out waiting for end session response $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
    }
    return null
  }

  /**
   * Sends an editor request over the bidirectional stream.
   *
   * @param editorRequest The editor request to be sent.
   * @return The response received for the request, or null if the send failed, the job was
   *   cancelled or the response timed out.
   */
  override suspend fun sendRequest(editorRequest: EditorRequest): ChannelResponse? {
    val requestId = requestCount
    requestCount += 1
    if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
      "Sending request: $requestId".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
    }

    val deferred = CompletableDeferred<ChannelResponse?>()
    var sent = false
    try {
      sent = withContext(requestsJob) {
        pendingEndSession = deferred
        val receivedSendMessage = CompletableDeferred<ChannelMessage?>()
        protoWriter.write(requestId, editorRequest, receivedSendMessage)

        try {
          receivedSendMessage.await()
          true
        } catch (e: Exception) {
          false
        }
      }
    } catch (e: CancellationException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Job cancelled while waiting for send. Returning null response for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }
      return null
    }
    if (!sent) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Failed to send request. Returning null response for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }
      return null
    }

    try {
      if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
        "Awaiting on response from GMS channel for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
      val latestResponse =
        withContext(requestsJob) { withTimeoutOrNull(responseTimeout) { deferred.await() } }
      // Recorded once a response arrives or the wait times out; endSession polls this value
      // before it sends.
      lastResponseReceived.value = requestId
      if (Log.isLoggable(TAG, if (logUser) Log.DEBUG else Log.INFO)) {
        "Got response from GMS channel for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }

      return latestResponse
    } catch (e: CancellationException) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Job cancelled while waiting for response. Returning null response for $requestId"
          .chunked(4064 - TAG.length)
          .forEach { Log.e(TAG, it) }
      }
    }

    return null
  }

  /** Cleans up all resources allocated in this class. */
  override fun stop() {
    if (
      Log.isLoggable(
          TAG,
          if (logUser) Log.DEBUG else Log.INFO,
      )) {
      "Stopping channel controller".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
    }

    // Cleared so a later preempted abort is not matched to the stopped session.
    sessionId = null

    // Lets stop() run even if requestsJob was never assigned; cancelling it also fails any sends
    // or waits running in its context.
    if (::requestsJob.isInitialized) {
      requestsJob.cancel()
    }

    ioProvider.disconnect()
    subscription?.dispose()
  }

  companion object {
    /** General time limit for responses. If this timer expires, we will fail the operation. */
    private val responseTimeout = 15.seconds
    private val TAG = truncateTag("WfChannelController").also { TagValidator.validateTag(it) }
  }
}
