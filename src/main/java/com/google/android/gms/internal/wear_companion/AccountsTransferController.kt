/*
 * Runs one account transfer from the phone to a watch peer. startTransfer stores the options,
 * opens a channel connection through ioProvider with limited retries, and then suspends until
 * resultDeferred completes. Once connected, the controller subscribes to messages from the watch,
 * launches an outgoing job and queues a start request. When the watch reports the transfer
 * started, the SmartSetup agent runs a direct transfer: watch payloads go into the agent through
 * handleProtoMessage, and agent output goes back out through handlePayload onto
 * writeToWatchChannel. Agent results, watch failures and abort each complete resultDeferred and
 * call stop, which tears down the job, channel, io provider and agent.
 */
package com.google.android.gms.internal.wear_companion

import accounttransfer.TransferAgent
import accounttransfer.TransferController
import accounttransfer.TransferErrorResult
import accounttransfer.TransferEvent
import accounttransfer.TransferOptions
import accounttransfer.TransferSuccessResult
import android.accounts.Account
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.accounts.AccountSyncCode
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import result.Result2

/**
 * Drives account transfers to a watch. Each call to [startTransfer] starts a new transfer and
 * [abort] stops the one in progress.
 */
internal class AccountsTransferController(
  private val ioProvider: IoProvider<*>,
  private val smartSetupAgent: TransferAgent,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  internal val caltaVoAccountAssociator: CaltaVoAccountService,
  private val bluetoothStatusMonitor: BluetoothStatusMonitor,
  private val networkStatusMonitor: ExperimentFlags,
  clock: Clock,
  internal val consentManager: ConsentManager,
) : TransferController {
  /**
   * Log tag, retry window and default handler shared by all controller instances.
   */
  companion object {
    /**
     * The tag is truncated by LogFlags and checked by TagValidator once, when the companion loads.
     * Every log call here splits its text into chunks of at most 4064 minus this tag's length.
     */
    private val TAG =
      LogFlags.truncateTag("WearAccountTransfer").also { TagValidator.validateTag(it) }

    /**
     * Used as the window of timeoutWatchdog.
     */
    private val timeout = 2.minutes

    private val defaultHandler = ProtoParser()

    internal val tag: String
      get() = TAG

    @JvmStatic fun getDefaultHandler(): zzbpx = defaultHandler
  }

  /**
   * True once a channel connection succeeded in the current transfer. A failure while it is true
   * is not retried and ends the transfer.
   */
  private var connected = false

  /** Completed with the outcome of the channel connection. */
  private val connectionResult = CompletableDeferred<SuccessOrFailure>()

  /**
   * Outgoing queue to the watch. It is recreated by each startTransfer and cancelled in stop.
   */
  internal lateinit var writeToWatchChannel: Channel<WearMessage>
  private var collectJob: Job? = null
  private lateinit var protoReader: ProtoReader
  internal lateinit var protoWriter: ProtoWriter
  internal lateinit var peerId: String
  /**
   * Options captured by startTransfer and used when the watch reports that the transfer started.
   */
  internal var includeOwner: Boolean = false
  private var includeCalendars: Boolean = false
  internal var sourceNodeId: String? = null
  private var transferOptions: TransferOptions? = null
  private var account: Account? = null
  private var childId: String? = null
  private var supervised = false

  /** Limit max number of retries after connection failures. */
  private val timeoutWatchdog = RateLimiter(capacity = 3, window = timeout, clock = clock)

  /** True if there is no transfer in progress. */
  val isIdle: Boolean
    get() = idle

  /**
   * Cleared by startTransfer and set again only by stop. abort uses it to decide whether there is
   * anything to cancel.
   */
  private var idle = true

  /**
   * Created anew by each startTransfer. Later complete calls on a finished deferred are ignored,
   * so the earliest outcome of a transfer is the one startTransfer returns.
   */
  private lateinit var resultDeferred: CompletableDeferred<AccountsTransferResult>

  /**
   * Maps a SmartSetup agent result to the transfer result, completes resultDeferred and then
   * stops. Only the two result types below are handled.
   */
  internal fun handleTransferEvent(event: TransferResult) {
    when (event) {
      is TransferSuccessResult -> {
        if (Log.isLoggable(TAG, Log.INFO)) {
          for (line in "SmartSetup- account transfer successful".chunked(4064 - TAG.length)) {
            Log.i(TAG, line)
          }
        }
        // Transferred accounts are processed in a separate coroutine on the main dispatcher, so
        // completing the result and stopping do not wait for it.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          HandleAccountsTransferredLambda(event.accounts, this@AccountsTransferController).run()
        }
        resultDeferred.complete(
          AccountsTransferResultImpl(
            status = AccountsTransferResult.Status.SUCCESS,
            statusCode = AccountSyncCode.SUCCESS,
            result = AccountsTransferResult.Result.SUCCESS,
            accountsTransferred = event.accounts,
          )
        )
        stop()
      }
      is TransferErrorResult -> {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          for (line in
            "SmartSetup- error during account transfer: ${event.code} - ${event.message}"
              .chunked(4064 - TAG.length)) {
            Log.e(TAG, line)
          }
        }
        // 10598: aborted by the user, 10800: skipped by the user.
        val status =
          if (event.code == 10598) {
            AccountsTransferResult.Status.ABORTED
          } else if (event.code == 10800) {
            AccountsTransferResult.Status.ABORTED
          } else {
            AccountsTransferResult.Status.ERROR
          }
        val description =
          when (event.code) {
            10562 -> AccountsTransferResult.Result.SOURCE_NO_ACCOUNTS_FOUND
            10563,
            10576 -> bluetoothErrorResult()
            10801 -> AccountsTransferResult.Result.SOURCE_NO_TRANSFERABLE_ACCOUNTS
            10703 -> AccountsTransferResult.Result.ACCOUNT_BLOCKED_BY_TARGET
            10598 -> AccountsTransferResult.Result.ABORTED_BY_USER
            10800 -> AccountsTransferResult.Result.SKIPPED_BY_USER
            // These codes map by the current network state. For 10757, when the monitor reports
            // NetworkStatusConnected the result is NETWORK_CONNECTION_ERROR, otherwise
            // NO_NETWORK_CONNECTION. 10580 follows the same rule.
            10757,
            10758,
            10759 ->
              if (networkStatusMonitor.status is NetworkStatusConnected) {
                AccountsTransferResult.Result.NETWORK_CONNECTION_ERROR
              } else {
                AccountsTransferResult.Result.NO_NETWORK_CONNECTION
              }
            10580 ->
              if (networkStatusMonitor.status is NetworkStatusConnected) {
                AccountsTransferResult.Result.NETWORK_CONNECTION_ERROR
              } else {
                AccountsTransferResult.Result.NO_NETWORK_CONNECTION
              }
            else -> AccountsTransferResult.Result.UNKNOWN_ERROR
          }
        // Unlike the success path, the raw error code and message are kept in the result.
        resultDeferred.complete(
          AccountsTransferResultImpl(
            status = status,
            code = event.code,
            message = event.message,
            result = description,
          )
        )

        stop()
      }
    }
  }

  /**
   * Ends the transfer when the channel to the watch could not be kept. The Bluetooth state picks
   * between a connection error and Bluetooth disabled.
   */
  private fun reportWatchError() {
    resultDeferred.complete(
      AccountsTransferResultImpl(
        status = AccountsTransferResult.Status.ERROR,
        statusCode = AccountSyncCode.WATCH_COMMUNICATION_ERROR,
        result = bluetoothErrorResult(),
      )
    )

    stop()
  }

  /**
   * Sends the request that asks the watch to begin. The watch answers with a TRANSFER_STARTED
   * call, which handleProtoMessage handles.
   */
  private fun startTransferOnWatch() {
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "starting transfer on watch".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    val builder = WearMessage.newBuilder()
    val request = SettingStatusProto.newBuilder()
    request.setValue(ModeConstants.MODE_TWO)
    builder.setRequest(request)
    val message = builder.build()

    // The channel is unlimited, so this send fails only once the channel is closed or cancelled,
    // for example after stop.
    val sendResult = writeToWatchChannel.trySendBlocking(message)
    // A failed send is only logged, and resultDeferred is left open here.
    if (sendResult.isFailure) {
      val e = sendResult.exceptionOrNull()
      if (e != null) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          for (line in "Failed to send start transfer cmd".chunked(4064 - TAG.length)) {
            Log.e(TAG, line, e)
          }
        }
      } else {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          for (line in
            "Failed to send start transfer due to unknown error".chunked(4064 - TAG.length)) {
            Log.e(TAG, line)
          }
        }
      }
    }
  }

  /**
   * Releases all per-transfer resources but does not complete resultDeferred. Each caller
   * completes it, either before or after this call.
   */
  private fun stop() {
    if (Log.isLoggable(TAG, if (LogFlags.isUserBuild) Log.DEBUG else Log.INFO)) {
      for (line in "stop".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }

    collectJob?.cancel()
    // The guard keeps stop from throwing UninitializedPropertyAccessException if it runs before
    // any startTransfer has created the channel.
    if (::writeToWatchChannel.isInitialized) {
      writeToWatchChannel.cancel()
    }

    ioProvider.release()
    smartSetupAgent.close()
    // Marks the controller idle, so a later abort does nothing.
    idle = true
    connected = false
  }

  /**
   * Picks the Bluetooth result for communication failures by whether bluetoothStatusMonitor
   * reports BluetoothState.ON.
   */
  private fun bluetoothErrorResult(): AccountsTransferResult.Result =
    if (bluetoothStatusMonitor.zzb() == BluetoothState.ON) {
      AccountsTransferResult.Result.BLUETOOTH_CONNECTION_ERROR
    } else {
      AccountsTransferResult.Result.BLUETOOTH_DISABLED
    }

  /**
   * Starts an asynchronous connection attempt. The outcome reaches onChannelResult either through
   * the passed callback or from the value connectWithin returns.
   */
  private fun connect(peerId: String) {
    if (Log.isLoggable(TAG, if (LogFlags.isUserBuild) Log.DEBUG else Log.INFO)) {
      for (line in "connect".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }

    val section = Tracer.createSection("AccountsTransferController::connect")
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      val connected = ioProvider.connectWithin(peerId, ::onChannelResult)
      // A timed-out attempt becomes a connection failure with the message "Timed out", which goes
      // through the same retry logic as other failures.
      if (!connected.timeout) {
        onChannelResult(connected.result)
      } else {
        onChannelResult(Result2.failure(ChannelError.connectionFailed("Timed out")))
      }
      // The trace section spans the whole attempt, including the onChannelResult handling.
      section.end()
    }
  }

  /**
   * Handles connection outcomes. A failure either retries or ends the transfer, and a success sets
   * up both directions of communication.
   */
  private fun onChannelResult(result: Result2<IoConnection, ChannelError>) {
    result.onFailure { err ->
      if (Log.isLoggable(TAG, Log.ERROR)) {
        for (line in "error during Channel communication: $err".chunked(4064 - TAG.length)) {
          Log.e(TAG, line)
        }
      }
      // Retries only while no connection has succeeded yet and the watchdog still allows it.
      // Otherwise, including any failure after connecting, the transfer ends with a watch
      // communication error.
      if (!connected && !timeoutWatchdog.isRateLimited) {
        // The peer and deferred are captured now, so a retry for a transfer whose result is
        // already complete after the 1 second delay is skipped.
        val retryPeerId = peerId
        val retryResult = resultDeferred
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          delay(1.seconds)
          if (retryResult.isCompleted) return@launch
          connect(retryPeerId)
        }
      } else {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          for (line in "Stopping".chunked(4064 - TAG.length)) {
            Log.e(TAG, line)
          }
        }
        // connectionResult is created once per controller, so only its first completion takes
        // effect.
        connectionResult.complete(SuccessOrFailure.FAILURE)
        reportWatchError()
      }
    }
    result.onSuccess { io ->
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (line in "connected".chunked(4064 - TAG.length)) {
          Log.i(TAG, line)
        }
      }
      connectionResult.complete(SuccessOrFailure.SUCCESS)
      connected = true
      // Reader and writer are stored before the outgoing job starts and before the start request
      // is queued.
      protoReader = io.getReader()
      protoWriter = io.getWriter()
      // Each incoming message goes to a new MessageListener built with this controller.
      protoReader.messages().subscribe { MessageListener(this).onMessage(it as WearMessage) }

      collectJob =
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch { WriteToWatchLambda(this@AccountsTransferController).run() }
      startTransferOnWatch()
    }
  }

  /**
   * Routes a message from the watch. A TRANSFER_STARTED call launches the direct transfer on the
   * agent, payload bytes are fed to the agent, and anything else is ignored.
   */
  internal fun handleProtoMessage(message: WearMessage) {
    when {
      message.hasCall() -> {
        val call = message.call
        when (call.kind) {
          PayloadKind.TRANSFER_STARTED -> {
            if (
              if (LogFlags.isUserBuild) Log.isLoggable(TAG, Log.DEBUG)
              else Log.isLoggable(TAG, Log.INFO)
            ) {
              for (line in "transfer started on watch".chunked(4064 - TAG.length)) {
                Log.d(TAG, line)
              }
            }
            // Without transfer options, the supervised flag defaults to false.
            val isSupervised = transferOptions?.supervisedFlag() ?: false
            // Agent results are delivered to a ResultCallback built with this controller.
            smartSetupAgent
              .startDirectTransfer(includeOwner, includeCalendars, isSupervised, account,  childId, supervised)
              .subscribe(ResultCallback(this))
          }
          else -> {}
        }
      }
      message.hasPayload() -> {
        if (
          if (LogFlags.isUserBuild) Log.isLoggable(TAG, Log.DEBUG)
          else Log.isLoggable(TAG, Log.INFO)
        ) {
          for (line in "SmartSetup payload received".chunked(4064 - TAG.length)) {
            Log.d(TAG, line)
          }
        }
        val payload = message.payload.data.toByteArray()
        smartSetupAgent.receiveBytes(payload)
      }
      else -> {}
    }
  }

  /**
   * Wraps bytes from the SmartSetup agent in a PAYLOAD message and queues it for the watch. It
   * needs writeToWatchChannel, which exists only after startTransfer.
   */
  internal fun handlePayload(bytes: ByteArray) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "handlePayloadFromSmartSetup: ${bytes.size}".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    val builder = WearMessage.newBuilder()
    builder.setKind(WearMessageKind.PAYLOAD)
    val request = TransferPayload.newBuilder()
    request.setData(com.google.protobuf.ByteString.copyFrom(bytes, 0, bytes.size))
    builder.setPayload(request)
    val message = builder.build()
    writeToWatchChannel.trySendBlocking(message)
  }

  /**
   * Runs one full transfer and suspends until it ends by success, agent error, watch failure or
   * abort.
   */
  override suspend fun startTransfer(
    peerId: String,
    includeOwner: Boolean,
    includeCalendars: Boolean,
    sourceNodeId: String?,
    transferOptions: TransferOptions?,
    account: Account?,
    childId: String?,
    supervised: Boolean,
  ): AccountsTransferResult {
    // Validate parameters for supervised accounts
    if (supervised) {
      // For supervised sign in, account and child ID must come together. A child ID without an
      // account throws, and so does the reverse, but both null is accepted.
      if (account == null && childId != null) {
        throw Exception("Invalid account transfer parameters:  provided child ID but not account for supervised sign in")
      } else if (account != null && childId == null) {
        throw Exception("Invalid account transfer parameters:  provided account but not child ID for supervised sign in")
      }
    }

    // Per-transfer state is reset before connecting, so values from a previous transfer do not
    // carry into this one.
    connected = false
    idle = false
    // Gives each new transfer the full retry allowance.
    timeoutWatchdog.clear()
    resultDeferred = CompletableDeferred()
    // Unlimited capacity keeps trySendBlocking from blocking the sending thread.
    writeToWatchChannel = Channel(Channel.UNLIMITED)

    // Store parameters for use once the watch is connected
    this.peerId = peerId
    this.includeOwner = includeOwner
    this.includeCalendars = includeCalendars
    this.sourceNodeId = sourceNodeId
    this.transferOptions = transferOptions
    this.account = account
    this.childId = childId
    this.supervised = supervised

    connect(peerId)
    return resultDeferred.await()
  }

  /**
   * Cancels the transfer in progress and does nothing when idle.
   */
  override fun abort() {
    if (idle) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        for (line in "Nothing to abort".chunked(4064 - TAG.length)) {
          Log.d(TAG, line)
        }
      }
      return
    }
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "aborting account transfer".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }

    // The agent is told to abort before resources are released. The result then reports ABORTED
    // with ABORTED_BY_COMPANION.
    smartSetupAgent.abort()
    stop()
    resultDeferred.complete(
      AccountsTransferResultImpl(
        status = AccountsTransferResult.Status.ABORTED,
        AccountSyncCode.ABORTED_BY_COMPANION,
        result = AccountsTransferResult.Result.ABORTED_BY_USER,
      )
    )
  }
}
