/*
 * Downloads an eSIM profile onto the peer device as one step of a setup flow. onStepStarted stores
 * the navigator and launches a coroutine on the main dispatcher. That coroutine picks a download
 * call from the kind of provisioningState, then turns the result into a Status, which it pushes
 * through statusHolder and exposes as status. After a successful OperationState download, the
 * outcome comes from a profile-change listener registered under lock, which finish later removes.
 * finish needs a settled status and an earlier onStepStarted, because stepCompletionProvider is
 * lateinit.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.ActivationCodeState
import esim.activation.ActivationState
import esim.activation.DefaultSmdpSmds
import esim.activation.OperationState
import esim.activation.QrCode
import android.net.Uri
import android.util.Log
import com.google.android.libraries.wear.companion.esim.EuiccError
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.provisioning.common.steps.DownloadProfileSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import reactive.StateFlow
import provisioning.CompletionStatus
import provisioning.Continue
import esim.provisioning.DownloadProfile
import provisioning.Success
import app.setup.SetupNavigator

class DownloadProfileSetupStepImpl(
    private val peerId: String,
    private val esimCommunicator: EsimCommunicator,
    internal val provisioningState: ActivationState,
    mainCoroutineDispatcher: MainDispatcherHolder,
    private val carrierConfigurationProvider: CarrierConfigurationProvider,
    private val sessionFactory: EventLoggerFactory?,
    private val cwEsimBuilder: CwEsimBuilder,
    private val stepCounterFactory: StepViewFactory,
) : DownloadProfileSetupStep() {
    private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.getDispatcher())
    private val stepCounter = EsimLogger(cwEsimBuilder)
    /**
     * Starts at NOT_STARTED, so finish throws until a download has run to a result.
     */
    internal val statusHolder = MutableActivity(Status(State.NOT_STARTED))

    /**
     * Guards profileChangedHandler, which the download coroutine writes and finish reads.
     */
    private val lock = Any()
    override val status: StateFlow<Status?> = statusHolder.toCurrentFlowable()
    /**
     * Assigned only after a successful OperationState download, so finish checks isInitialized
     * before removing it.
     */
    private lateinit var profileChangedHandler: (List<EsimProfile>) -> Unit
    private lateinit var stepCompletionProvider: SetupNavigator
    /**
     * Kept so startDownloadJob can refuse to launch a second download while one is still active.
     */
    private var downloadJob: Job? = null
    /**
     * Stays null unless both the step view factory and sessionFactory return non-null values.
     */
    private var downloadSession: ModuleSingleton? = null

    override fun isAvailable(): Boolean = available

    /**
     * QrCode and ActivationCodeState are always available. DefaultSmdpSmds is unavailable without
     * a carrier name, and OperationState only when its operation is DownloadProfile. For example,
     * an OperationState holding any other operation yields false.
     */
    private val available: Boolean
        get() {
            if (provisioningState is DefaultSmdpSmds && provisioningState.downloadState.carrierName == null) {
                log(Log.ERROR) { "Download step not available for default SM-DP flow, null carrier name" }
                return false
            }
            return provisioningState !is OperationState || provisioningState.operation is DownloadProfile
        }

    /**
     * Must run before anything that touches stepCompletionProvider, including finish and the
     * confirmation-code path in navigateBackFromStep.
     */
    override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
        this.stepCompletionProvider = stepCompletionProvider
        // Reads the logging context for the step-started counter.
        sessionFactory?.let { stepCounter.logContext() }
        stepCounterFactory.createStepView(this)?.let {
            this.downloadSession = sessionFactory?.create(it, stepCounter.logContext())
        }
        startDownloadJob()
    }

    /**
     * Goes through the same active-job guard, so a retry during a running download only logs a
     * warning.
     */
    override fun retry() {
        startDownloadJob()
    }


    override fun finish() {
        // Only IN_PROGRESS and NOT_STARTED block finishing. Failure states such as BUSY or
        // EUICC_ERROR may still finish.
        when (statusHolder.currentValue()?.state) {
            State.IN_PROGRESS,
            State.NOT_STARTED,
            ->
                throw IllegalStateException("Cannot finish setup when download is in progress.")

            else -> {}
        }
        // Removed under lock so this thread sees the handler the download coroutine assigned.
        synchronized(lock) {
            if (::profileChangedHandler.isInitialized) {
                esimCommunicator.removeProfileChangedListener(peerId, profileChangedHandler)
            }
        }
        // If the navigator is no longer valid, the step only logs and does not advance.
        if (stepCompletionProvider.isValid()) {
            stepCompletionProvider.finish()
        } else {
            log(Log.ERROR) { "StepCompletionProvider is already invalidated" }
        }
    }

    override fun onStepStopped() {
        // Reads the logging context for the step-stopped counter.
        sessionFactory?.let { stepCounter.logContext() }
    }

    override fun toString(): String =
        "DownloadProfileSetupStep(available=${isAvailable()}, status=${statusHolder.currentValue()})"

    private fun startDownloadJob() {
        // Only an active job blocks a new download; a completed or failed job lets retry start
        // another.
        if (downloadJob?.isActive == true) {
            log(Log.WARN) {
                "Download not proceed because we already start downloading the profile."
            }
            return
        }
        downloadJob = coroutineScope.launch {
            // Set before the suspending download call, so finish throws for as long as the call is
            // pending.
            statusHolder.update(Status(State.IN_PROGRESS))

            // QrCode passes the user's confirmation code and ActivationCodeState passes none. The
            // default SM-DP path needs the carrier name, and OperationState downloads from the
            // operation's server address with ICCID matching turned off.
            val deviceCommunicatorResult =
                when (provisioningState) {
                    is QrCode -> {
                        esimCommunicator.downloadWithActivationCode(
                            peerId = peerId,
                            activationCode = provisioningState.activationCode,
                            confirmationCode = provisioningState.downloadState.confirmationCode,
                            rebootIfNeeded = carrierConfigurationProvider.isRebootNeeded,
                            allowIccidMatching = true,
                        )
                    }
                    is ActivationCodeState -> {
                        esimCommunicator.downloadWithActivationCode(
                            peerId = peerId,
                            activationCode = provisioningState.activationCode,
                            confirmationCode = null,
                            rebootIfNeeded = carrierConfigurationProvider.isRebootNeeded,
                            allowIccidMatching = true,
                        )
                    }
                    is DefaultSmdpSmds -> {
                        esimCommunicator.downloadFromDefaultSmdp(
                            peerId = peerId,
                            carrierName =
                            checkNotNull(provisioningState.downloadState.carrierName) {
                                "Carrier name is null for default SM-DP download."
                            },
                            rebootIfNeeded = carrierConfigurationProvider.isRebootNeeded,
                            allowIccidMatching = true,
                        )
                    }
                    is OperationState -> {
                        val operation = provisioningState.operation
                        // Throws if the operation is not DownloadProfile, the same case that
                        // available rejects.
                        check(operation is DownloadProfile)
                        log(Log.INFO) {
                            "Downloading profile from SM-DP: ${operation.smdpAddress}"
                        }
                        esimCommunicator.downloadFromSmdp(
                            peerId = peerId,
                            smdpServerUrl = operation.smdpAddress,
                            rebootIfNeeded = carrierConfigurationProvider.isRebootNeeded,
                            allowIccidMatching = false,
                        )
                    }
                }

            when (deviceCommunicatorResult) {
                is DownloadedProfile -> {
                    log(Log.INFO) {
                        "Profile download succeeded for iccid ${deviceCommunicatorResult.iccid}"
                    }
                    // For OperationState, success is not reported here. DownloadProfileListener
                    // receives the current profile list at once and later changes through
                    // profileChangedHandler.
                    if (provisioningState is OperationState) {
                        val listener =
                            DownloadProfileListener(
                                this@DownloadProfileSetupStepImpl,
                                deviceCommunicatorResult,
                            )
                        synchronized(lock) { profileChangedHandler = ListCallbackWrapper(listener) }
                            esimCommunicator.addProfileChangedListener(
                                peerId = peerId,
                                listener = profileChangedHandler,
                            )
                        // A null profile list becomes an empty list, so the listener is always
                        // invoked once right away.
                        val profiles: List<EsimProfile>? = esimCommunicator.getInstalledProfiles(peerId)
                        listener.invoke(profiles ?: emptyList<EsimProfile>())
                    } else {
                        // Non-operation flows finish here, carrying the carrier's reboot flag into
                        // the status and recording Success.
                        statusHolder.update(
                            Status(
                                State.SUCCESS,
                                rebootNeeded = carrierConfigurationProvider.isRebootNeeded,
                            )
                        )
                        reportCompletion(Success)
                    }
                }
                is ConfirmationCodeRequired -> {
                    log(Log.WARN) { "Confirmation code required " }
                    // For QrCode, DefaultSmdpSmds and OperationState, the step asks the previous
                    // step to collect a code. If navigation succeeds, the coroutine returns and
                    // leaves the status at IN_PROGRESS. Otherwise, and always for
                    // ActivationCodeState, the status becomes FAILURE.
                    if (isDownloadActionable(this@DownloadProfileSetupStepImpl)) {
                        if (navigateBackFromStep(this@DownloadProfileSetupStepImpl)) {
                            return@launch
                        }
                        log(Log.WARN) { "Cannot navigate to confirmation code entry step." }
                    }
                    statusHolder.update(Status(State.FAILURE))
                }
                is AlreadyInstalledResult -> {
                    statusHolder.update(Status(State.ALREADY_INSTALLED))
                }
                is AckFailure -> {
                    statusHolder.update(Status(State.BUSY))
                }
                is CancelledDownloadResult -> {
                    statusHolder.update(Status(State.DEVICE_CONNECTION_ERROR))
                }
                else -> {
                    // For OperationState, any other result, including ErrorResult, marks the
                    // operation Continue. Otherwise an ErrorResult maps its code to an EuiccError,
                    // and anything else becomes FAILURE.
                    if (provisioningState is OperationState) {
                        provisioningState.completion = Continue
                        statusHolder.update(Status(State.CONTINUE))
                    } else if (deviceCommunicatorResult is ErrorResult) {
                        log(Log.ERROR) { "Profile download failed with code: ${deviceCommunicatorResult.code}" }
                        statusHolder.update(
                            Status(
                                State.EUICC_ERROR,
                                euiccError = EuiccError.fromCode(deviceCommunicatorResult.code),
                            )
                        )
                    } else {
                        log(Log.ERROR) { "Unexpected download result type: $deviceCommunicatorResult" }
                        statusHolder.update(Status(State.FAILURE))
                    }
                }
            }
        }
    }

    /**
     * Each getter reads live from the provisioning state or the carrier provider on every access.
     */
    override val carrierName: String?
        get() = provisioningState.downloadState.carrierName

    override val carrierSupportContactNumber: Uri
        get() = carrierConfigurationProvider.supportContactNumber

    override val carrierSupportUrl: String?
        get() = carrierConfigurationProvider.supportUrl

    /**
     * Forwards the status to the step counter; inside this class it is called only with Success.
     */
    fun reportCompletion(completionStatus: CompletionStatus) {
        stepCounter.recordCompletionStatus(completionStatus)
    }

    companion object {
        // Holds the log tag at index 0 and the message prefix at index 1.
        internal val LOG_TAG: Array<String> = LogTag.create(EsimLogTag.baseTag(), "[DownloadProfileSetupStep]")

        // Writes the message in chunks that fit the log line limit, each led by the prefix.
        private inline fun log(priority: Int, message: () -> String) {
            val tag = LOG_TAG[0]
            val prefix = LOG_TAG[1]
            if (Log.isLoggable(tag, priority)) {
                // The chunk size subtracts the prefix, the joining space and the tag length. A
                // message no longer than that goes out as one line, and an empty message writes
                // nothing.
                for (line in message().chunked(4064 - prefix.length - 1 - tag.length)) {
                    val text = "$prefix $line"
                    // Any priority other than INFO or WARN, such as DEBUG, is written with Log.e.
                    when (priority) {
                        Log.INFO -> Log.i(tag, text)
                        Log.WARN -> Log.w(tag, text)
                        else -> Log.e(tag, text)
                    }
                }
            }
        }

        /**
         * ActivationCodeState returns false, so a confirmation-code request on that path ends in
         * FAILURE.
         */
        private fun isDownloadActionable(step: DownloadProfileSetupStepImpl): Boolean =
            when (step.provisioningState) {
                is QrCode,
                is DefaultSmdpSmds,
                is OperationState,
                -> true
                else -> false
            }

        /**
         * Sets the download state so the previous step asks for a confirmation code and clears any
         * earlier code. It returns whether the navigator actually moved back.
         */
        private fun navigateBackFromStep(step: DownloadProfileSetupStepImpl): Boolean {
            step.provisioningState.downloadState.apply {
                confirmationCodeNeeded = true
                confirmationCode = ""
            }
            return step.stepCompletionProvider.navigateBack()
        }
    }
}
