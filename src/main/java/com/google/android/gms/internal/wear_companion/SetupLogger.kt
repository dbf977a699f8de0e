/*
 * Tracks one companion setup logging session. onDurationUpdate starts it, startCall records step
 * starts and finishes, sendCallAction logs error counters, and setRinging ends it. Counters go
 * through logCounter to the tagged logger, while step counters and timers come from the two
 * factories. The session's dimensions live in currentSetup. ensureJobStarted fills in watch
 * details from createJob on the main dispatcher, and updateDimensions merges changes under a lock.
 * A started session registers with SetupLoggerRegistry, so onError broadcasts changes to every
 * registered logger, and resetSession unregisters it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.WatchPairingSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.android.gms.internal.wear_companion.SetupInfo.Status as SetupStatus
import app.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.PairedWatch

abstract class SetupLogger(
    internal val stepCounterFactory: StepViewFactory,
    private val eventLogger: EventLoggerFactory,
    private val logger: TaggedLogger,
    appContext: Context,
    enabled: Boolean,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
) : CallEventListener {

    /**
     * Stays null until onDurationUpdate builds the first setup. Later updates replace the whole
     * event rather than editing it.
     */
    @Volatile
    var currentSetup: CounterEvent? = null
        private set

    @Volatile
    var timestamp: Long = 0L
        private set

    /**
     * Holds the watch model from createJob. While it is non-null, ensureJobStarted creates no
     * other job until resetSession clears it.
     */
    @Volatile
    var pendingJob: PairedWatch? = null
        private set

    /**
     * Guards the read-and-replace of currentSetup in updateDimensions.
     */
    private val lock = Any()

    /**
     * Set by onDurationUpdate and cleared by setRinging. startCall and sendCallAction only log a
     * misuse counter and return while it is false.
     */
    private var sessionActive = false
    private var pairingStarted = false
    /**
     * Holds the steps started but not yet finished. It is null before the first session, which
     * makes startCall warn instead of tracking.
     */
    private var startedSteps: HashSet<SetupStep>? = null
    private var sessionTimer: ModuleSingleton? = null
    /**
     * Holds the per-step timers created at step start, kept in start order.
     */
    private var stepStates: MutableMap<SetupStep, ModuleSingleton>? = null
    /**
     * Read once at construction. Its versionName, or "DEV" when null, goes into each new session's
     * setup.
     */
    private val packageInfo =
        appContext.packageManager.getPackageInfo(appContext.packageName, 0)

    /**
     * Acts only while no watch build version is known and no job is pending. After
     * onDurationUpdate the version is "", so the first call creates a job. If createJob returns
     * null, pendingJob stays null and the next call tries again.
     */
    private fun ensureJobStarted() {
        if (currentSetup
                ?.setup
                ?.watchBuildVersion
                ?.isNotBlank() != true &&
            pendingJob == null
        ) {
            pendingJob = createJob()
            // pendingJob is read again when the coroutine runs, so a resetSession in between makes
            // it do nothing.
            CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                pendingJob?.model?.let {
                    // Keeps the session's timestamp, version name and any nonzero error code, and
                    // takes every watch field from the model.
                    val setupInfo = currentSetup?.setup ?: SetupInfo.getDefaultInstance()
                    val updatedInfo =
                        SetupInfo
                            .newBuilder()
                            .setTimestamp(setupInfo.timestamp)
                            .setVersionName(setupInfo.versionName)
                            .setWatchBuildVersion(it.displayVersion)
                            .setWearOsBuildFingerprint(
                                it.androidBuildInfo.ifBlank { it.lineageBuildInfo },
                            ).setWatchGmsVersion(it.gmsVersion)
                            .apply {
                                setSetupType(it.setupType)
                                // The first match wins, so a factory-reset watch that is also in
                                // OOBE is recorded as FACTORY_RESET.
                                when {
                                    it.isFactoryReset ->
                                        setStatus(SetupStatus.FACTORY_RESET)
                                    it.isOobe ->
                                        setStatus(SetupStatus.IN_OOBE)
                                    it.fetchedFromGms ->
                                        setStatus(SetupStatus.FETCHED_FROM_GMS)
                                    else -> setStatus(SetupStatus.UNKNOWN)
                                }

                                if (setupInfo.errorCode != 0L) {
                                    setErrorCode(setupInfo.errorCode)
                                }
                            }.build()

                    val updatedSetup =
                        CounterEvent
                            .newBuilder()
                            .setSetup(updatedInfo)
                            .build()
                    // The lambda ignores its receiver and returns the new setup. Going through
                    // updateDimensions means the timestamp and conflict checks still apply.
                    updateDimensions { updatedSetup.setup.toBuilder() }
                }
            }
        }
    }

    /**
     * Leaves sessionActive and currentSetup as they are. Clearing pendingJob lets the next
     * ensureJobStarted fetch watch details again.
     */
    private fun resetSession() {
        startedSteps?.clear()
        stepStates?.clear()
        pendingJob = null
        SetupLoggerRegistry.unregister(this)
    }

    /**
     * When an event is given, appends its error code to the message, for example "..., errorCode:
     * 3" from sendCallAction.
     */
    private fun logCounter(counter: Counter, value: CounterEvent?) {
        val incrementMessage = IncrementCounterMessage2(counter)
        logger.info { value?.let { "${incrementMessage()}, errorCode: ${it.setup.errorCode}" } ?: incrementMessage() }
    }

    /**
     * Ends the session even when none was active, after counting that as a false end. The success
     * or failure counter and the reset still happen.
     */
    override fun setRinging(isSuccessful: Boolean) {
        val sessionMessage = SessionStartingSuccessMessage(isSuccessful)
        logger.debug(sessionMessage)

        ensureJobStarted()
        if (!sessionActive) {
            logger.warn(EndBeforeStartMessage)
            logCounter(SetupLogEvent.COMPANION_SETUP_LOGGING_SESSION_FALSE_END, null)
        }
        sessionActive = false
        if (isSuccessful) {
            logCounter(SetupLogEvent.COMPANION_SETUP_SESSION_END_SUCCESSFUL, null)
        } else {
            logCounter(SetupLogEvent.COMPANION_SETUP_SESSION_END_FAILED, null)
        }
        logger.debugOrVerbose(SessionEndedMessage)

        resetSession()
    }

    override fun startCall(
        step: SetupStep,
        stepState: StepLifecycle,
        stepResult: StepResult?,
    ) {
        ensureJobStarted()

        if (!sessionActive) {
            logger.warn(BeforeSessionStartedMessage)
            logCounter(SetupLogEvent.COMPANION_SETUP_LOGGING_STAGE_LOG_OUTSIDE_SESSION, null)
            return
        }

        // HashSet.add returns false for a step already started, which is counted as an extra
        // start.
        if (stepState == StepLifecycle.START) {
            startedSteps?.let {
                if (!it.add(step)) {
                    logger.warn(StageBeginTwiceMessage(step))
                    logCounter(SetupLogEvent.COMPANION_SETUP_LOGGING_STAGE_EXTRA_START, null)
                }
            } ?: logger.warn(NoSessionOrStepsAltMessage)
        } else if (stepState == StepLifecycle.FINISH) {
            // A finish with RESULT_STOP skips the started-set check, so that step stays in
            // startedSteps until the next reset.
            if (stepResult != StepResult.RESULT_STOP) {
                startedSteps?.let {
                    if (!it.remove(step)) {
                        logger.warn(StageEndWithoutBeginMessage(step))
                        logCounter(SetupLogEvent.COMPANION_SETUP_LOGGING_STAGE_FALSE_END, null)
                    }
                } ?: logger.warn(NoSessionOrStepsMessage)
            }
        }

        val logEventMessage = LogEventMessage(this, step, stepState, stepResult)
        logger.debugOrVerbose(logEventMessage)

        // Logged at most once per session, because pairingStarted is cleared when a session starts.
        if ((step is WatchPairingSetupStep || step is WatchConnectionSetupStep) &&
            stepState == StepLifecycle.START &&
            !pairingStarted
        ) {
            pairingStarted = true
            logCounter(SetupLogEvent.COMPANION_SETUP_SESSION_START, null)
        }

        val counter = stepCounterFactory.createStepWithListeners(step, stepState, stepResult)
        if (counter != null) {
            logCounter(counter, null)
        }

        if (stepState == StepLifecycle.START) {
            // A timer is stored only when the factory gives a view for the step, and it replaces
            // any earlier timer for that step.
            val counterEvent = stepCounterFactory.createStepView(step)
            if (counterEvent != null) {
                val timer = eventLogger.createEventLogger(
                    counterEvent,
                    currentSetup,
                )
                stepStates?.put(step, timer)
            }
        } else if (stepState == StepLifecycle.FINISH && stepResult == StepResult.RESULT_SUCCESS) {
            // A duration is logged only for successful finishes whose step got a timer at start.
            val timer = stepStates?.get(step)
            if (timer != null) {
                val stepDurationMessage = StepDurationMessage(this, step, null)
                logger.info(stepDurationMessage)
            }
        }
    }

    /**
     * Logs a copy of the current setup with only the error code replaced. currentSetup itself is
     * never changed here.
     */
    override fun sendCallAction(
        step: SetupStep,
        error: DiscoveryErrorType,
        hasError: Boolean,
    ) {
        if (!sessionActive) {
            logger.warn(BeforeSessionStartedAltMessage)
            logCounter(SetupLogEvent.COMPANION_SETUP_LOGGING_STAGE_LOG_OUTSIDE_SESSION, null)
            return
        }

        stepCounterFactory.createStep(step)?.let {
            val setupInfo = currentSetup?.setup ?: SetupInfo.getDefaultInstance()
            val updatedSetupInfo =
                SetupInfo
                    .newBuilder()
                    .setTimestamp(setupInfo.timestamp)
                    .setVersionName(setupInfo.versionName)
                    .setWatchBuildVersion(setupInfo.watchBuildVersion)
                    .setWearOsBuildFingerprint(setupInfo.wearOsBuildFingerprint)
                    .setWatchGmsVersion(setupInfo.watchGmsVersion)
                    .setStatus(setupInfo.status)
                    .setErrorCode(error.code.toLong())
                    .setSetupType(setupInfo.setupType)
                    .build()
            val errorEvent =
                CounterEvent
                    .newBuilder()
                    .setSetup(updatedSetupInfo)
                    .build()
            logCounter(it, errorEvent)
        } ?: logger.warn(SkipErrorMetricsMessage)
    }

    override fun onCallState(counter: Counter) {
        // No-op
    }

    /**
     * Resets before registering and then replaces the setup with empty watch fields and status 0.
     * This makes the following ensureJobStarted fetch watch details for the new session.
     */
    override fun onDurationUpdate(timestamp: Long) {
        logger.debug(SessionStartingTimeMessage(timestamp))

        resetSession()
        SetupLoggerRegistry.register(this)

        this.timestamp = timestamp
        val setupInfo =
            SetupInfo
                .newBuilder()
                .setTimestamp(timestamp)
                .setVersionName(packageInfo.versionName ?: "DEV")
                .setWatchBuildVersion("")
                .setWearOsBuildFingerprint("")
                .setWatchGmsVersion("")
                .setStatus(0)
                .setSetupType(SetupType.DEFAULT)
                .build()
        currentSetup =
            CounterEvent
                .newBuilder()
                .setSetup(setupInfo)
                .build()

        ensureJobStarted()

        // An extra start is only warned about after the setup has already been replaced, and the
        // session then restarts normally.
        if (sessionActive) {
            logger.warn(SessionAlreadyStartedMessage)
            logCounter(SetupLogEvent.COMPANION_SETUP_LOGGING_SESSION_EXTRA_START, null)
        }

        startedSteps = HashSet()
        pairingStarted = false
        sessionActive = true
        sessionTimer =
            eventLogger.createEventLogger(
                SetupTimerType.COMPANION_SETUP_SESSION_TIMER,
                currentSetup,
            )
        stepStates = LinkedHashMap()
        logger.debug(SessionStartedMessage)
    }

    /**
     * Reaches this logger only while it is registered, that is, between onDurationUpdate and
     * resetSession.
     */
    override fun onError(newDimensions: SetupInfoBuilder.() -> SetupInfoBuilder) {
        SetupLoggerRegistry.notifyDimensionsChanged(newDimensions)
    }

    /**
     * Without a session setup it warns and changes nothing.
     */
    fun updateDimensions(newDimensions: SetupInfoBuilder.() -> SetupInfoBuilder) {

        val watchModel =
            currentSetup?.setup ?: run {
                logger.warn(DimensionsNotInitializedMessage)
                return
            }

        synchronized(lock) {
            currentSetup =
                currentSetup?.let { current ->
                    val dsl = CounterEventDsl.wrap(current.toBuilder())
                    // Watch details count as received only when all three strings are non-empty
                    // and the status is nonzero.
                    val hasReceivedWatchDetails =
                        watchModel.run {
                            hasWatchInfo() &&
                                watchBuildVersion.isNotEmpty() &&
                                wearOsBuildFingerprint.isNotEmpty() &&
                                watchGmsVersion.isNotEmpty() &&
                                status != 0
                        }

                    val newSetup = dsl.setup.toBuilder().newDimensions().build()
                    // Rejects any change of timestamp. Once details are complete, it also rejects
                    // a change to them. The first fill from empty values passes, but a second,
                    // different build version is refused.
                    if (newSetup.timestamp != watchModel.timestamp ||
                        hasReceivedWatchDetails &&
                        (
                            newSetup.watchBuildVersion != watchModel.watchBuildVersion ||
                                newSetup.wearOsBuildFingerprint != watchModel.wearOsBuildFingerprint ||
                                newSetup.watchGmsVersion != watchModel.watchGmsVersion ||
                                newSetup.status != watchModel.status
                        )
                    ) {
                        logger.warn(CannotUpdateSessionMessage)
                        // This return leaves the whole method from inside the lock. currentSetup
                        // stays unchanged and the debug log is skipped.
                        return
                    }

                    dsl.setup = newSetup
                    dsl.build()
                }

            logger.debug(UpdatedDimensionsMessage(this))
        }
    }

    /**
     * Returns the pending watch model whose details fill in the watch dimensions.
     */
    protected abstract fun createJob(): PairedWatch?

    companion object
}
