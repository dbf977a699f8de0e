package com.google.android.gms.internal.wear_companion

import accounts.AccountsController
import android.util.Log
import com.google.android.libraries.wear.companion.phoneswitching.EnablePhoneSwitchingError
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingDataSyncError
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus
import com.google.android.libraries.wear.companion.watch.WatchApi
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
import reactive.StateFlow as ObservableValue
import observable.PendingResult
import reactive.ObservableFlow
import result.Result

class PhoneSwitchingModel(
    private val nodeId: String,
): PhoneSwitchingService {

    @Inject lateinit var messageClientSender: MessageSender
    @Inject lateinit var messageClientReceiver: MessageListenerRegistry
    @Inject lateinit var watchApi: WatchApi
    @Inject lateinit var mainCoroutineDispatcher: MainDispatcherHolder
    @Inject lateinit var companionDeviceManagerWrapper: CompanionDeviceManagerWrapper
    @Inject lateinit var connectionManager: ConnectionManager
    @Inject lateinit var capabilityManager: zzaou
    @Inject lateinit var getAccountsController: AccountsController
    @Inject lateinit var dataSyncCompletionManager: DataSyncCompletionManager
    @Inject lateinit var eventLogger: PhoneSwitchingEventLoggerFactory
    @Inject lateinit var featureFlags: PhoneSwitchingFeatureFlags

    private var capabilityFlowJob: Job? = null
    private var enableJob: Job? = null
    private var userConfirmation: UserConfirmation? = null

    // Listens to capability changes only while someone observes the availability.
    private val availabilityState = BehaviorSubjectState<PhoneSwitchingAvailability>(
        { capabilityFlowJob = listenCapabilityChanges() },
        { capabilityFlowJob?.cancel() },
    )

    private val availabilityObservable: ObservableValue<PhoneSwitchingAvailability> = availabilityState.listen()
    private val statusStore = LatestValueStore<PhoneSwitchingStatus>(null)

    private val statusObservable: ObservableValue<PhoneSwitchingStatus> = statusStore.listen()

    /**
     * Lazy so the dispatcher is read only after register() has injected it; touching it earlier
     * would throw for an uninitialized lateinit.
     */
    private val coroutineScope by lazy { CoroutineScope(mainCoroutineDispatcher.dispatcher) }

    override fun awaitDataSyncComplete(nodeId: String): PendingResult<Result<Unit, PhoneSwitchingDataSyncError>> {
        // Fails fast if the flags were not injected.
        featureFlags
        val dataSyncResult = SettableResult<Result<Unit, PhoneSwitchingDataSyncError>>(null)
        coroutineScope.launch {
            dataSyncCompletionManager.awaitPhoneSwitchingDataSyncComplete(nodeId)
            dataSyncResult.set(Result.success(Unit))
        }
        return dataSyncResult.listen()
    }

    override fun enable(): PendingResult<Result<Unit, EnablePhoneSwitchingError>> {
        // Only the latest enable request keeps running; a second call cancels the one still in
        // flight.
        enableJob?.cancel()
        // This entry skips the availability check and the source counters, and never asks for
        // phone switching.
        val deferred = coroutineScope.async { requestTransfer(false) }
        enableJob = deferred
        return deferred.toPendingResult(EmptyCoroutineContext)
    }

    override fun getPhoneSwitchingAvailability(): ObservableValue<PhoneSwitchingAvailability> {
        return availabilityObservable
    }

    override fun getPhoneSwitchingStatus(): ObservableValue<PhoneSwitchingStatus> {
        return statusObservable
    }

    override suspend fun enable(fromPhoneRestore: Boolean): Result<Unit, EnablePhoneSwitchingError> {
        if (fromPhoneRestore) {
            eventLogger.incrementCounter(CompanionCounter.PHONE_SWITCHING_VIA_PHONE_RESTORE)
        } else {
            eventLogger.incrementCounter(CompanionCounter.PHONE_SWITCHING_VIA_COMPANION_SETTINGS)
        }

        // Waits briefly for the feature to become available, otherwise takes the current value.
        val availabilityFlow = availabilityObservable.toFlow()
        // Availability is checked before the request goes out, and the result falls back to the
        // current value after one second.
        val availability = withTimeoutOrNull(transferDelay) {
            availabilityFlow.first { it == PhoneSwitchingAvailability.AVAILABLE }
        } ?: availabilityFlow.first()

        return when (availability) {
            PhoneSwitchingAvailability.AVAILABLE -> requestTransfer(fromPhoneRestore)
            PhoneSwitchingAvailability.NO_GOOGLE_ACCOUNT -> {
                logDebug { "Cannot enable phone switching - NO_GOOGLE_ACCOUNT" }
                Result.failure(EnablePhoneSwitchingError.NO_GOOGLE_ACCOUNT)
            }
            else -> {
                logDebug { "Cannot enable phone switching - $availability" }
                Result.failure(EnablePhoneSwitchingError.UNAVAILABLE)
            }
        }
    }

    private inline fun logDebug(message: () -> String) {
        // With debug logging enabled the tag must allow DEBUG; otherwise INFO is enough, though
        // the message still goes out at debug level.
        val loggable = if (isUserBuild()) {
            Log.isLoggable(TAG, Log.DEBUG)
        } else {
            Log.isLoggable(TAG, Log.INFO)
        }
        if (loggable) {
            // Splits long messages so each logcat entry, tag included, stays under 4064
            // characters; a 20-character tag gives 4044-character chunks.
            for (chunk in message().chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
    }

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
     * Suspends until the watch sends the transfer-complete message. The listener removes itself on
     * the first match, and cancellation, including the caller's timeout, removes it as well.
     */
    private suspend fun awaitPendingConfirmation(): UserConfirmation? = suspendCancellableCoroutine { continuation ->
        val watchTransferCompleteListener = object : MessageRoutingTableRule {
            override fun accept(messagePath: String, data: ByteArray) {
                if (messagePath == WatchTransferCompletePath.COMPLETE.path) {
                    messageClientReceiver.removeListener(messagePath, this)
                    continuation.resume(WatchTransferResponse.parseFrom(data).status)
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

    private suspend fun awaitWatchTransferResponse(): Result<Unit, EnablePhoneSwitchingError> {
        logInfo { "PENDING received, waiting for user confirmation from watch." }
        // Null here means the watch gave no answer within 90 seconds.
        userConfirmation = withTimeoutOrNull(confirmationTimeout) {
            awaitPendingConfirmation()
        }
        logInfo { "userConfirmation=$userConfirmation" }
        // Only ACCEPTED succeeds; DECLINED, a timeout and any other status all fail, and only
        // LOW_BATTERY keeps its own error.
        return when (userConfirmation) {
            UserConfirmation.ACCEPTED -> {
                logInfo { "User accepted watch transfer" }
                startWatchListener()
            }
            UserConfirmation.DECLINED -> {
                logInfo { "User declined to transfer watch" }
                Result.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
            UserConfirmation.LOW_BATTERY -> {
                Result.failure(EnablePhoneSwitchingError.LOW_BATTERY)
            }
            null -> {
                logWarning { "Waiting for watch transfer response timed out." }
                Result.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
            else -> {
                Result.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
        }
    }

    private suspend fun startWatchListener(): Result<Unit, EnablePhoneSwitchingError> {
        // STARTED is published before the watch lookup, so a failed lookup replaces it with
        // ABORTED.
        statusStore.update(PhoneSwitchingStatus.STARTED)

        val watch = watchApi.getWatchByPeerId(nodeId)
        return if (watch != null && watch.macAddress.isPresent) {
            val address: String = watch.macAddress.get()
            // Launched separately so the success result returns without waiting for the listener
            // service to start.
            coroutineScope.launch {
                connectionManager.startWatchForegroundListenerService(address)
            }
            Result.success(Unit)
        } else {
            logWarning { "Could not register listener for address; watch is null or has no MAC address" }
            statusStore.update(PhoneSwitchingStatus.ABORTED)
            Result.failure(EnablePhoneSwitchingError.UNKNOWN)
        }
    }

    private suspend fun requestTransfer(isPhoneSwitchingRequested: Boolean): Result<Unit, EnablePhoneSwitchingError> {
        val watchTransferRes = messageClientSender.sendRequest(
            nodeId,
            WatchTransferPath.TRANSFER.path,
            WatchTransferMessage.newBuilder()
                .setIsPhoneSwitchingRequested(isPhoneSwitchingRequested).build().toByteArray(),
        )?.let { WatchTransferResponse.parseFrom(it) }

        // A null reply, whether no response or a failed send, ends in UNKNOWN.
        return when (watchTransferRes?.status) {
            UserConfirmation.PENDING -> {
                awaitWatchTransferResponse()
            }
            UserConfirmation.LOW_BATTERY -> {
                Result.failure(EnablePhoneSwitchingError.LOW_BATTERY)
            }
            UserConfirmation.COMPLETE -> {
                // When phone switching is requested the watch must answer PENDING and ask the
                // user, so COMPLETE without confirmation counts as a failure.
                if (isPhoneSwitchingRequested) {
                    logError { "User confirmation was required but never requested." }
                    Result.failure(EnablePhoneSwitchingError.UNKNOWN)
                } else {
                    startWatchListener()
                }
            }
            else -> {
                Result.failure(EnablePhoneSwitchingError.UNKNOWN)
            }
        }
    }

    private fun listenCapabilityChanges(): Job {
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            // The tag, the bracketed prefix and a space are subtracted so each prefixed line still
            // fits the 4064 limit.
            val chunkLength = 4064 - logTags[1].length - 1 - logTags[0].length
            for (chunk in "starting listen capability callback flow".chunked(chunkLength)) {
                Log.i(logTags[0], logTags[1] + " " + chunk)
            }
        }
        // combine emits only after both the capability callback and the account list have produced
        // a value, so availability stays unset until then.
        return combine(
            callbackFlow {
                val listener: (PhoneSwitchingCapabilities) -> Unit = { trySend(it) }
                capabilityManager.zza(nodeId, listener)
                awaitClose { capabilityManager.removeListener(nodeId, listener) }
            },
            (getAccountsController as AccountsControllerImpl).accounts.map { it.size }.toFlow(),
        ) { phoneSwitchingCapabilities, accountCount ->
            availabilityState.update(
                when {
                    // A missing account takes precedence over an incompatible app version.
                    accountCount == 0 -> PhoneSwitchingAvailability.NO_GOOGLE_ACCOUNT
                    !phoneSwitchingCapabilities.isAppCompatible -> PhoneSwitchingAvailability.INCOMPATIBLE_APP_VERSION
                    else -> PhoneSwitchingAvailability.AVAILABLE
                }
            )
        }.launchIn(coroutineScope)
    }

    /**
     * Must run before any other member is used, because every injected field is lateinit.
     */
    fun register() {
        val registry = ServiceRegistry
        registry.ensureInitialized()
        val injectorProvider = registry.injectorHolder.membersInjectors()[PhoneSwitchingModel::class.java]
        if (injectorProvider != null) {
            @Suppress("UNCHECKED_CAST")
            val injector = injectorProvider.get() as ModelInjector<PhoneSwitchingModel>?
            if (injector != null) {
                injector.inject(this)
                // Accounts are fetched only after injection has set the controller.
                getAccountsController.fetchAccounts(nodeId)
                return
            }
        }
        // Reached when no injector is registered for this class.
        throw IllegalArgumentException("Invalid type")
    }

    companion object {
        private val TAG = "PhoneSwitchingModelImpl".truncateTag().also { checkTagLength(it) }
        private val logTags = setupLogTags(TAG, "[capabilityChangedListener]")
        /**
         * Time the user has to confirm the transfer on the watch.
         */
        private val confirmationTimeout = 90.seconds
        private val transferDelay = 1.seconds
    }
}
