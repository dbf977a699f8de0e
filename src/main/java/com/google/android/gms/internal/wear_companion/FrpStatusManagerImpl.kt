/*
 * Tracks the watch's factory reset protection state over Wearable messages, for one node at a
 * time. start records the node, resets the status to NOT_INITIALIZED, registers messageListener on
 * the status-update path and sends status requests until an update arrives or six waits time out.
 * The listener parses updates from that node into statusFlow, which result exposes; requestUnlock
 * sends an unlock request to the same node and maps the reply. cancel stops the retry job, forgets
 * the node and unregisters the listener, so start must run again before requestUnlock.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class FrpStatusManagerImpl(
    mainCoroutineDispatcher: MainDispatcherHolder,
    private val messageClientSender: MessageSender,
    private val messageClientReceiver: MessageListenerRegistry,
) : FrpStatusManager {

  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  override val result: StateFlow<PinSetupState>
    get() = statusFlow

  private val statusFlow: MutableStateFlow<PinSetupState> =
      MutableStateFlow(PinSetupState.NOT_INITIALIZED)
  /**
   * Exposes the same flow as result, but writable; the retry loop in start waits on it.
   */
  val mutableStatusFlow: MutableStateFlow<PinSetupState>
    get() = statusFlow

  /**
   * Set by start and cleared by cancel; both the listener and requestUnlock depend on it.
   */
  private var nodeId: String? = null

  private var job: Job? = null

  private val messageListener =
      MessageClient.OnMessageReceivedListener { event ->
        if (event.getSourceNodeId() != this.nodeId) {
          val tag = FrpStatusConstants.tag
          // User builds need DEBUG enabled for this tag, other builds INFO, before the line is
          // written.
          val loggable =
              if (BuildInfo.isUserBuild()) Log.isLoggable(tag, Log.DEBUG)
              else Log.isLoggable(tag, Log.INFO)
          if (loggable) {
            // Long messages are split so that each piece fits into one log entry.
            for (chunk in "nodeId different from when stated, ignore.".chunked(4064 - tag.length)) {
              Log.d(tag, chunk)
            }
          }
          return@OnMessageReceivedListener
        }
        try {
          val message = FrpStatusMessage.parseFrom(event.getData())
          val tag = FrpStatusConstants.tag
          if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "receiving status: ${message.status}.".chunked(4064 - tag.length)) {
              Log.i(tag, chunk)
            }
          }
          val status =
              when (message.status) {
                // An unspecified code is treated like CLEAR, so the step sees protection as not
                // required.
                FrpStatusCode.STATUS_UNSPECIFIED,
                FrpStatusCode.CLEAR -> PinSetupState.NOT_REQUIRED
                FrpStatusCode.PIN_OR_PATTERN_NEEDED -> PinSetupState.PIN_OR_PATTERN_NEEDED
                FrpStatusCode.ACCOUNT_TRANSFER_NEEDED -> PinSetupState.ACCOUNT_TRANSFER_NEEDED
              }
          // Writing the StateFlow notifies result collectors and also ends the wait in start's
          // retry loop.
          statusFlow.value = status
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
          val tag = FrpStatusConstants.tag
          if (Log.isLoggable(tag, Log.ERROR)) {
            for (chunk in "Invalid protobuf.".chunked(4064 - tag.length)) {
              Log.e(tag, chunk, e)
            }
          }
        }
      }

  override suspend fun requestUnlock(): AccountMatchResult {
    val tag = FrpStatusConstants.tag
    val loggable =
        if (BuildInfo.isUserBuild()) Log.isLoggable(tag, Log.DEBUG)
        else Log.isLoggable(tag, Log.INFO)
    if (loggable) {
      for (chunk in "requesting unlock: nodeId: $nodeId.".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    // Throws IllegalStateException if start has not run or cancel has cleared the node.
    val nodeId = checkNotNull(this.nodeId) { "not started or just stopped." }
    val path = FrpMessagePath.UNLOCK_REQUEST.path
    val builder = UnlockRequest.newBuilder()
    builder.setUnlock(true)
    val response =
        messageClientSender.sendMessageSuspend(
            nodeId, path, (builder.build() as UnlockRequest).toByteArray())
    // A null reply is reported as FAILED_UNKNOWN, the same as an unparseable one.
    return if (response != null) {
      try {
        val message = UnlockResponse.parseFrom(response)
        when (message.result) {
          UnlockResult.UNKNOWN -> AccountMatchResult.FAILED_UNKNOWN
          UnlockResult.SUCCESS -> AccountMatchResult.SUCCESS
          UnlockResult.FAILED_ACCOUNT_NOT_MATCH -> AccountMatchResult.FAILED_ACCOUNT_NOT_MATCH
        }
      } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
        if (Log.isLoggable(tag, Log.ERROR)) {
          for (chunk in "Invalid protobuf.".chunked(4064 - tag.length)) {
            Log.e(tag, chunk, e)
          }
        }
        AccountMatchResult.FAILED_UNKNOWN
      }
    } else {
      AccountMatchResult.FAILED_UNKNOWN
    }
  }

  override fun start(nodeId: String) {
    val tag = FrpStatusConstants.tag
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "started, nodeId: $nodeId".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    // The node is stored and the status reset before the job starts, so the first update from this
    // node is accepted and the wait below cannot end on a state left over from an earlier node.
    this.nodeId = nodeId
    statusFlow.value = PinSetupState.NOT_INITIALIZED
    // Cancelling the old job stops any retry loop still sending requests for a previous node.
    job?.cancel()
    job =
        scope.launch {
          val registration =
              zzapq.zzc(messageClientReceiver
                  .addListener(FrpMessagePath.STATUS_UPDATE.path, messageListener))
          // A failed registration is only logged; the status requests below are still sent.
          val error = registration.exceptionOrNull()
          if (error != null && Log.isLoggable(tag, Log.ERROR)) {
            for (chunk in "Registering message listener failed.".chunked(4064 - tag.length)) {
              Log.e(tag, chunk, error)
            }
          }
          // Asks the watch for its status up to six times until it answers.
          for (x in 0 until 6) {
            messageClientSender.sendMessage(
                nodeId,
                FrpMessagePath.STATUS_REQUEST.path,
                (FrpStatusRequest.newBuilder().build() as FrpStatusRequest).toByteArray())
            // StateFlow replays its current value, so an update that arrived before this wait ends
            // it at once; a timeout yields null and sends another request, and after six timeouts
            // the status stays NOT_INITIALIZED.
            val updated =
                withTimeoutOrNull(FrpStatusConstants.timeout) {
                  mutableStatusFlow
                      .filter { it != PinSetupState.NOT_INITIALIZED }
                      .first()
                }
            if (updated != null) {
              break
            }
          }
        }
  }

  override fun cancel() {
    val tag = FrpStatusConstants.tag
    if (Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "Stopped.".chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    // Cancelling the job before unregistering stops further status requests for the node being
    // cleared.
    job?.cancel()
    job = null
    nodeId = null
    // The last status is kept; nodeId is cleared, so a later requestUnlock fails until start runs.
    messageClientReceiver.removeListener(FrpMessagePath.STATUS_UPDATE.path, messageListener)
  }
}
