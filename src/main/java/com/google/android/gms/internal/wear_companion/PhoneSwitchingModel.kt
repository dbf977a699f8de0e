/*
 * Runs phone switching for one watch node: it works out whether switching is available, asks the
 * watch to take over, waits for the user to confirm on the watch, and tracks the switch status.
 * Availability comes from a combined flow of the watch's capability and the account count, and
 * that flow is started and cancelled through the availability state's callbacks. Both enable and
 * setEnabled go through requestTransfer. A PENDING reply waits up to 90 seconds for a confirmation
 * message, and an accepted switch goes to startWatchListener, which sets the status and keeps
 * listening for a cancel from the watch. register must run first, because it fills every injected
 * field, and all coroutines run on the injected main dispatcher.
 */
package com.google.android.gms.internal.wear_companion

import app.style.PhoneSwitchingConfiguration
import android.util.Log
import com.google.android.libraries.wear.companion.phoneswitching.EnablePhoneSwitchingError
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingDataSyncError
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.android.gms.internal.wear_companion.FlowConversions.toObservable
import controllers.AccountsListController
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import reactive.StateFlow
import reactive.Observable
import result.Result2

/**
 * Bound to one node id for its whole life: every transfer message, capability check and watch
 * lookup targets this id, except awaitDataSyncComplete, whose parameter shadows it.
 */
class PhoneSwitchingModel(
    internal val nodeId: String,
): PhoneSwitchingService {

    /**
     * These fields are set only by register(), so calling any other method before it throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var messageClientSender: MessageSender
    @Inject lateinit var messageClientReceiver: MessageListenerRegistry
    @Inject lateinit var watchApi: WatchApi
    @Inject lateinit var mainCoroutineDispatcher: MainDispatcherHolder
    @Inject lateinit var companionDeviceManagerWrapper: CompanionDeviceManagerWrapper
    @Inject lateinit var connectionManager: ConnectionManager
    @Inject lateinit var capabilityManager: zzaou
    @Inject lateinit var getAccountsController: AccountsListController
    @Inject internal lateinit var dataSyncCompletionManager: DataSyncCompletionManager
    @Inject lateinit var eventLogger: EventLoggerFactory
    @Inject lateinit var featureFlags: PhoneSwitchingConfiguration

    /**
     * Replaced each time capability listening starts, so the stop callback cancels only the latest
     * listening flow.
     */
    private var capabilityFlowJob: Job? = null
    /**
     * Holds the in-flight enable() request, so that a second enable() cancels the first one
     * together with any confirmation wait it is suspended in.
     */
    private var enableJob: Job? = null
    /**
     * Each successful startWatchListener replaces this, so only one cancel listener per model is
     * active at a time.
     */
    private var cancelJob: Job? = null
    /**
     * Last confirmation status read from the watch; it becomes null when the 90-second wait times
     * out.
     */
    private var userConfirmation: SyncRequestStatus? = null

    // Listens to capability changes only while someone observes the availability.
    private val availabilityState = BehaviorSubjectState<PhoneSwitchingAvailability>(
        { capabilityFlowJob = listenCapabilityChanges() },
        { capabilityFlowJob?.cancel() },
        null,
    )

    /**
     * The cast checks only the StateFlow class, not its type argument; any other stream type fails
     * with ClassCastException when the model is built.
     */
    @Suppress("UNCHECKED_CAST")
    private val availabilityObservable: StateFlow<PhoneSwitchingAvailability> =
        availabilityState.asStream() as StateFlow<PhoneSwitchingAvailability>
    private val statusStore = LatestValueStore<PhoneSwitchingStatus>(null)

    private val statusObservable: StateFlow<PhoneSwitchingStatus> = statusStore.toCurrentFlowable()

    /**
     * Lazy so that the dispatcher is read only on first use, after injection; building the scope
     * during construction would read an uninitialized lateinit field.
     */
    private val coroutineScope by lazy { CoroutineScope(mainCoroutineDispatcher.dispatcher) }

    /**
     * Returns at once with a stream backed by the store, which holds null until the launched
     * coroutine stores the mapped result.
     */
    override fun awaitDataSyncComplete(nodeId: String): Observable<Result2<Unit, PhoneSwitchingDataSyncError>?> {
        // Fails fast if the flags were not injected.
        featureFlags
        val dataSyncResult = StateStore<Result2<Unit, PhoneSwitchingDataSyncError>>(null)
        coroutineScope.launch {
            // A null failure value means the sync finished; each listed zzbzd constant maps to the
            // PhoneSwitchingDataSyncError of the same name.
            val syncError = dataSyncCompletionManager.awaitDataSyncCompletion(nodeId).failureValue()
            dataSyncResult.setValue(
                when (syncError) {
                    null -> Result2.success(Unit)
                    zzbzd.UNKNOWN -> Result2.failure(PhoneSwitchingDataSyncError.UNKNOWN)
                    zzbzd.TIMEOUT -> Result2.failure(PhoneSwitchingDataSyncError.TIMEOUT)
                    zzbzd.TARGET_NODE_NOT_CONNECTED -> Result2.failure(PhoneSwitchingDataSyncError.TARGET_NODE_NOT_CONNECTED)
                    zzbzd.INVALID_TARGET_NODE -> Result2.failure(PhoneSwitchingDataSyncError.INVALID_TARGET_NODE)
                }
            )
        }
        return dataSyncResult.toSingle()
    }

    /**
     * Unlike setEnabled, this path checks no availability, increments no counter and sends
     * isPhoneSwitchingRequested as false.
     */
    override fun enable(): Observable<Result2<Unit, EnablePhoneSwitchingError>> {
        enableJob?.cancel()
        val deferred = coroutineScope.async { requestTransfer(false) }
        enableJob = deferred
        return deferred.toObservable(EmptyCoroutineContext)
    }

    override fun getPhoneSwitchingAvailability(): StateFlow<PhoneSwitchingAvailability> {
        return availabilityObservable
    }

    override fun getPhoneSwitchingStatus(): StateFlow<PhoneSwitchingStatus> {
        return statusObservable
    }

    /**
     * The flag picks which entry-point counter is incremented, and it is also passed on as
     * isPhoneSwitchingRequested.
     */
    override suspend fun setEnabled(fromPhoneRestore: Boolean): Result2<Unit, EnablePhoneSwitchingError> {
        if (fromPhoneRestore) {
            eventLogger.incrementCounter(PhoneSwitchingCounter.PHONE_SWITCHING_VIA_PHONE_RESTORE)
        } else {
            eventLogger.incrementCounter(PhoneSwitchingCounter.PHONE_SWITCHING_VIA_COMPANION_SETTINGS)
        }

        // Waits briefly for the feature to become available, otherwise takes the current value.
        val availabilityFlow = availabilityObservable.toFlow()
        // Example: if availability stays NO_GOOGLE_ACCOUNT for the whole 1-second wait, the
        // timeout yields null, first() then returns NO_GOOGLE_ACCOUNT, and the call fails with the
        // matching error.
        val availability = withTimeoutOrNull(transferDelay) {
            availabilityFlow.first { it == PhoneSwitchingAvailability.AVAILABLE }
        } ?: availabilityFlow.first()

        return when (availability) {
            // With fromPhoneRestore true, a watch reply of COMPLETE without PENDING is treated as
            // an error in requestTransfer.
            PhoneSwitchingAvailability.AVAILABLE -> requestTransfer(fromPhoneRestore)
            PhoneSwitchingAvailability.NO_GOOGLE_ACCOUNT -> {
                logDebug { "Cannot enable phone switching - NO_GOOGLE_ACCOUNT" }
                Result2.failure(EnablePhoneSwitchingError.NO_GOOGLE_ACCOUNT)
            }
            else -> {
                logDebug { "Cannot enable phone switching - $availability" }
                Result2.failure(EnablePhoneSwitchingError.UNAVAILABLE)
            }
        }
    }

    /**
     * User builds need DEBUG to be loggable and other builds need INFO. The message lambda runs
     * only when logging is on, and it is split into chunks of 4064 minus the tag length, so a
     * 9000-character message with a 23-character tag becomes three Log.d calls.
     */
    private inline fun logDebug(message: () -> String) {
        val loggable = if (isUserBuild()) {
            Log.isLoggable(TAG, Log.DEBUG)
        } else {
            Log.isLoggable(TAG, Log.INFO)
        }
        if (loggable) {
            for (chunk in message().chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
    }

    /**
     * Uses the same chunking as logDebug, gated only on the INFO level.
     */
    private inline fun logInfo(message: () -> String) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in message().chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
    }

    private inline fun logWarning(message: () -> String) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            for (chunk in message().chunked(4064 - TAG.length)) {
                Log.w(TAG, chunk)
            }
        }
    }

    private inline fun logError(message: () -> String) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            for (chunk in message().chunked(4064 - TAG.length)) {
                Log.e(TAG, chunk)
            }
        }
    }

    /**
     * Registers a listener on the transfer-complete path, and the first matching message removes
     * that listener and resumes with the status parsed from its payload. The cancellation handler
     * removes the listener as well, so a timeout in the caller leaves nothing registered.
     */
    private suspend fun awaitPendingConfirmation(): SyncRequestStatus? = suspendCancellableCoroutine { continuation ->
        val watchTransferCompleteListener = object : MessageClient.OnMessageReceivedListener {
            override fun onMessageReceived(messageEvent: MessageEvent) {
                if (messageEvent.path == WatchTransferCompletePath.COMPLETE.path) {
                    messageClientReceiver.removeListener(messageEvent.path, this)
                    continuation.resume(WatchTransferResponse.parseFrom(messageEvent.data).status)
                }
            }
        }

        messageClientReceiver.addListener(
            WatchTransferCompletePath.COMPLETE.path,
            watchTransferCompleteListener
        )

        continuation.invokeOnCancellation {
            messageClientReceiver.removeListener(
                WatchTransferCompletePath.COMPLETE.path,
                watchTransferCompleteListener
            )
        }
    }

    /** Suspends until the watch cancels the switch (ABORTED); cancelling the wait removes the listener. */
    private suspend fun awaitWatchCancel(): PhoneSwitchingStatus = suspendCancellableCoroutine { continuation ->
        val cancelListener = PhoneSwitchingCancelListener(this, continuation)
        // The listener is added before the cancellation action is installed, and the action
        // removes it again if the wait is cancelled.
        messageClientReceiver.addListener(PhoneSwitchingPaths.CANCEL.path, cancelListener)
        continuation.invokeOnCancellation(CancelPhoneSwitchingAction(this, cancelListener))
    }

    private suspend fun awaitWatchTransferResponse(): Result2<Unit, EnablePhoneSwitchingError> {
        logInfo { "PENDING received, waiting for user confirmation from watch." }
        // Example: if no confirmation arrives within 90 seconds, withTimeoutOrNull cancels the
        // wait, which removes the listener, and yields null; the null branch below then logs a
        // warning and fails with UNKNOWN.
        userConfirmation = withTimeoutOrNull(confirmationTimeout) {
            awaitPendingConfirmation()
        }
        logInfo { "userConfirmation=$userConfirmation" }
        // Only COMPLETE (accepted) succeeds; USER_DECLINED, a timeout and any other status all
        // fail, and only LOW_BATTERY keeps its own error.
        return when (userConfirmation) {
            SyncRequestStatus.COMPLETE -> {
                logInfo { "User accepted watch transfer" }
                startWatchListener()
            }
            SyncRequestStatus.USER_DECLINED -> {
                logInfo { "User declined to transfer watch" }
                Result2.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
            SyncRequestStatus.LOW_BATTERY -> {
                Result2.failure(EnablePhoneSwitchingError.LOW_BATTERY)
            }
            null -> {
                logWarning { "Waiting for watch transfer response timed out." }
                Result2.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
            else -> {
                Result2.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
        }
    }

    /**
     * The status is set to STARTED before the watch lookup, so a missing watch moves it from
     * STARTED straight to ABORTED.
     */
    private suspend fun startWatchListener(): Result2<Unit, EnablePhoneSwitchingError> {
        statusStore.setValue(PhoneSwitchingStatus.STARTED)

        // The watch is found by peer id, which is this model's node id.
        val watch = watchApi.getWatchByPeerId(nodeId)
        return if (watch != null && watch.macAddress.isPresent) {
            val address: String = watch.macAddress.get()
            // Launched separately so the success result returns without waiting for the connection
            // to the watch's address to be enabled.
            coroutineScope.launch {
                connectionManager.enableConnection(address)
            }
            // Until the switch ends, the watch may cancel it, which aborts it.
            cancelJob?.cancel()
            cancelJob = coroutineScope.launch { statusStore.setValue(awaitWatchCancel()) }
            Result2.success(Unit)
        } else {
            logWarning { "Could not register listener for address; watch is null or has no MAC address" }
            statusStore.setValue(PhoneSwitchingStatus.ABORTED)
            Result2.failure(EnablePhoneSwitchingError.UNKNOWN)
        }
    }

    /**
     * Sends a transfer request to the node and parses the reply. A null reply gives a null status
     * and so falls through to UNKNOWN.
     */
    private suspend fun requestTransfer(isPhoneSwitchingRequested: Boolean): Result2<Unit, EnablePhoneSwitchingError> {
        val watchTransferRes = messageClientSender.sendMessageSuspend(
            nodeId,
            WatchTransferPath.TRANSFER.path,
            WatchTransferMessage.newBuilder()
                .setIsPhoneSwitchingRequested(isPhoneSwitchingRequested).build().toByteArray(),
        )?.let { WatchTransferResponse.parseFrom(it) }

        // PENDING waits for confirmation and LOW_BATTERY keeps its own error. COMPLETE is accepted
        // only when no confirmation was requested, so COMPLETE with isPhoneSwitchingRequested true
        // fails.
        return when (watchTransferRes?.status) {
            SyncRequestStatus.PENDING -> {
                awaitWatchTransferResponse()
            }
            SyncRequestStatus.LOW_BATTERY -> {
                Result2.failure(EnablePhoneSwitchingError.LOW_BATTERY)
            }
            SyncRequestStatus.COMPLETE -> {
                if (isPhoneSwitchingRequested) {
                    logError { "User confirmation was required but never requested." }
                    Result2.failure(EnablePhoneSwitchingError.UNKNOWN)
                } else {
                    startWatchListener()
                }
            }
            else -> {
                Result2.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
        }
    }

    /**
     * The start message is prefixed with the second tag and a space, so the chunk length subtracts
     * both tags and that one separator character.
     */
    private fun listenCapabilityChanges(): Job {
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            val chunkLength = 4064 - logTags[1].length - 1 - logTags[0].length
            for (chunk in "starting listen capability callback flow".chunked(chunkLength)) {
                Log.i(logTags[0], logTags[1] + " " + chunk)
            }
        }
        // Each new pair of values is ranked in order: not capable, then phone switching disabled
        // on the connection manager, then zero accounts. Example: capable, switching enabled and 0
        // accounts gives NO_GOOGLE_ACCOUNT.
        return combine(
            callbackFlow {
                // Whether this watch offers the phone switching capability, now and on each change.
                val listener = object : zzaoq() {
                    override fun zzb(reachableNodesForCapability: Set<Node>) {
                        trySend(reachableNodesForCapability.any { it.id == nodeId })
                    }
                }
                // The listener is handed to zzd here and to zze when the flow closes, so
                // cancelling the returned job detaches it.
                capabilityManager.zzd(PHONE_SWITCHING_CAPABILITY, listener)
                // Sends the current capability right away, so combine gets a first value without
                // waiting for a change.
                send(capabilityManager.zzb(PHONE_SWITCHING_CAPABILITY, false).contains(nodeId))
                awaitClose { capabilityManager.zze(listener) }
            },
            (getAccountsController as GetAccountsController).accounts.map { it.getOrNull()?.size ?: 0 }.toFlow(),
        ) { capable, accountCount ->
            availabilityState.setValue(
                when {
                    !capable -> PhoneSwitchingAvailability.UNAVAILABLE
                    !connectionManager.isPhoneSwitchingEnabled() -> PhoneSwitchingAvailability.UNSUPPORTED_PHONE
                    accountCount == 0 -> PhoneSwitchingAvailability.NO_GOOGLE_ACCOUNT
                    else -> PhoneSwitchingAvailability.AVAILABLE
                }
            )
        }.launchIn(coroutineScope)
    }

    /**
     * Looks up an injector for this class in the registry and applies it to this instance. It
     * initializes the accounts controller only after injection, since that field is injected; a
     * missing provider or a null injector throws IllegalArgumentException.
     */
    fun register() {
        val registry = ServiceRegistry
        registry.ensureInitialized()
        val injectorProvider = registry.injectorHolder.getMap()[PhoneSwitchingModel::class.java]
        if (injectorProvider != null) {
            @Suppress("UNCHECKED_CAST")
            val injector = injectorProvider.get() as ValueSink<PhoneSwitchingModel>?
            if (injector != null) {
                injector.accept(this)
                getAccountsController.initialize(nodeId)
                return
            }
        }
        throw IllegalArgumentException("Invalid type")
    }

    companion object {
        /**
         * The tag is truncated and then validated once, when the companion class loads.
         */
        internal val TAG = "PhoneSwitchingModelImpl".truncateTag().also { TagValidator.validateTag(it) }
        /**
         * Index 0 is the log tag and index 1 is the message prefix used by
         * listenCapabilityChanges.
         */
        private val logTags = TagPairs.pairBuilder.buildTagPair(TAG, "[capabilityChangedListener]")
        private const val PHONE_SWITCHING_CAPABILITY = "capability_phone_switching"
        /**
         * Bounds the wait for the watch user's confirmation after a PENDING reply.
         */
        private val confirmationTimeout = 90.seconds
        /**
         * Bounds how long setEnabled waits for AVAILABLE before it takes the current availability.
         */
        private val transferDelay = 1.seconds
    }
}
