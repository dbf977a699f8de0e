package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import app.settings.SettingManager
import app.setup.SetupNavigator
import com.google.android.clockwork.api.common.settings.LocationApi
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import reactive.StateFlow
import kotlinx.coroutines.launch

/**
 * Implementation of the [PhoneSwitchingSetupStep].
 *
 * This step creates the GMS [ConnectionConfiguration] for the paired watch (via
 * [ConnectionManager]), waits until it is connected, syncs the time on the watch, refreshes the
 * watch api and records the watch specific location opt-ins.
 *
 * This step relies on the paired [BluetoothDevice] stored in the setup state.
 */
internal class PhoneSwitchingStep(
    private val appContext: Context,
    private val setupState: SetupState,
    private val settingManager: SettingManager,
    private val connectionManager: ConnectionManager,
    private val watchApi: WatchManager,
    private val timeSyncManager: TimeSyncManager,
    private val auditRecording: AuditRecorder,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val errorLogger: CallEventListener?,
) : PhoneSwitchingSetupStep() {

    // Bluetooth device of the Watch to be paired.
    internal lateinit var pairedBluetoothDevice: BluetoothDevice
    internal lateinit var connectionConfig: ConnectionConfiguration
    private lateinit var stepCompletionProvider: SetupNavigator

    private var finished = false
    // Controls the entire step logic flow.
    private var stepJob: Job? = null
    // Job launched while the connection config is being created.
    private var collectorJob: Job? = null
    // Node id of the paired watch, taken from its connection config.
    private lateinit var peerNodeId: String

    // Scope for the coroutines of this step.
    private val scope: CoroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

    // Represents the overall state of the step.
    internal val statusHolder =
        LatestValueStore<PhoneSwitchingSetupStep.Status>(PhoneSwitchingSetupStep.Status.Idle)

    // Exposes the value of State
    private val statusFlow: CurrentValueFlowable<PhoneSwitchingSetupStep.Status> =
        statusHolder.toCurrentFlowable()

    /**
     * Removes an existing connection config of the paired watch, then creates a new one.
     */
    internal suspend fun checkOldConnectionConfig() {
        val oldConfigSpan = SectionFactory.createSection("PhoneSwitchingStep::checkOldConnectionConfig")
        PhoneSwitchingStepLogger.logger.info(CheckingOldConfigMessage)

        val connectionConfigResult = connectionManager.getConfigs()
        oldConfigSpan.end()

        connectionConfigResult.onSuccess { configs ->
            // Find config associated with the current paired device and clean it up
            val pairedConfig = configs.firstOrNull {
                // Configs are matched by Bluetooth address, and only the first match is removed.
                it.address == pairedBluetoothDevice.address
            }
            val pairedConfigName = pairedConfig?.name

            // If we have access to a Connection Config Name, clean up the old config
            if (pairedConfig != null && pairedConfigName != null) {
                val removeOldConfigSpan = SectionFactory.createSection("PhoneSwitchingStep::removeOldConnectionConfig")
                try {
                    PhoneSwitchingStepLogger.logger.info(RemovingOldConfigMessage(pairedConfig))
                    val removeConfigResult = connectionManager.removeConfig(pairedConfigName)
                    // A failed removal is only logged and does not stop the step.
                    removeConfigResult.onFailure {
                        PhoneSwitchingStepLogger.logger.warn(
                            it,
                            RemoveOldConfigsFailedMessage
                        )
                    }
                } finally {
                    removeOldConfigSpan.end()
                }
            }
        }
        // A failed lookup is only logged, and creation below still goes ahead.
        connectionConfigResult.onFailure {
            PhoneSwitchingStepLogger.logger.warn(
                it,
                CheckOldConfigsFailedMessage
            )
        }
        // Runs whether the lookup or removal succeeded or failed. Those failures are only logged.
        createConnectionConfig()
    }

    /**
     * Creates a connection configuration entry using the paired watch's information
     */
    @SuppressLint("RestrictedApi", "MissingPermission")
    private suspend fun createConnectionConfig() {
        val createConnectionSpan =
            SectionFactory.createSection("PhoneSwitchingStep::createConnectionConfig")
        // Get watch name from the watch or use a default name.
        val watchName = pairedBluetoothDevice.name ?: getWatchName()
        // Create the connection config for the paired watch.
        connectionConfig = ConnectionConfiguration(
            watchName,
            pairedBluetoothDevice.address,
            5,
            1,
            true,
            true
        )
        PhoneSwitchingStepLogger.logger.info(LogCreatingConnectionConfig(this))
        // Polling starts before the create call and runs beside it. UNDISPATCHED runs it on the
        // current thread up to its first suspension, so the lookup starts before the create
        // request goes out. It runs in its own job, not as a child of stepJob.
        collectorJob =
            scope.launch(
                start = CoroutineStart.UNDISPATCHED
            ) { findConnectionConfig() }
        val configResult = connectionManager.putConfig(connectionConfig)
        createConnectionSpan.end()

        configResult.onFailure {
            PhoneSwitchingStepLogger.logger.error(it, LogConnectionConfigCreateFailed)
            // Keeps an earlier Failed status, such as one set by the polling loop, rather than
            // replacing it.
            if (statusHolder.value !is PhoneSwitchingSetupStep.Status.Failed) {
                statusHolder.value = PhoneSwitchingSetupStep.Status.Failed(
                    PhoneSwitchingSetupStep.Error.API_ERROR)
            }
            errorLogger?.callWithDefaults(
                this,
                SetupErrorCode.GMS_API_CREATE_CONNECTION_CONFIG_ERROR
            )
        }
    }

    /**
     * Finds the connection config associated with the current paired watch and sets state to
     * Success.
     */
    @SuppressLint("RestrictedApi", "MissingPermission")
    private suspend fun findConnectionConfig() {
        // Wait for the connection config of the paired watch to become connected.
        PhoneSwitchingStepLogger.logger.info(LogFindingConnectionConfig2)
        val findConnectionSpan =
            SectionFactory.createSection("PhoneSwitchingStep::findConnectionConfig")
        try {
            // Each attempt that finds no connected config waits 3000 ms. Thirty such attempts give
            // up after about 90 s. A failed lookup counts as an attempt with no wait.
            var retry = 0
            // Try up to 30 times.
            while (retry < 30) {
                val configResult = connectionManager.getConfigs()
                configResult.onSuccess { configs ->
                    val connectionConfig = configs.firstOrNull {
                        it.address == pairedBluetoothDevice.address
                    }
                    // The connection is ready once the config is found and connected.
                    if (connectionConfig != null && connectionConfig.isConnected) {
                        findConnectionSpan.end()
                        PhoneSwitchingStepLogger.logger.info(LogConnectionConfigFound(connectionConfig))
                        // Replaces the locally built config with the connected one. The
                        // force-enable below still uses the name of the config built in
                        // createConnectionConfig.
                        this.connectionConfig = connectionConfig
                        statusHolder.value = PhoneSwitchingSetupStep.Status.InProgress(
                            PhoneSwitchingSetupStep.Task.FIND_CONNECTION_CONFIG
                        )
                        // A connected config must carry a peer node id; a null id throws here.
                        // Time sync and the watch-specific settings both key on this id.
                        peerNodeId = connectionConfig.peerNodeId!!
                        // The rest of the chain, time sync then refresh and opt-ins, runs inside
                        // collectorJob. Cancelling that job in onStepStopped stops these steps
                        // too.
                        syncTimeOnWatch()
                        // onSuccess is inline, so this returns from findConnectionConfig. It skips
                        // the retry count and the failure reporting after the loop.
                        return
                    }

                    PhoneSwitchingStepLogger.logger.info(LogConfigNotFoundRetry)
                    // Sleep between requests.
                    delay(3000L)

                    // Force-enable the connection before the next try.
                    PhoneSwitchingStepLogger.logger.info(LogForceEnableConnection(this))
                    // The config built in createConnectionConfig always has a name, so the
                    // non-null assertion holds for it.
                    val enableResult = connectionManager.enableConnection(this.connectionConfig.name!!)
                    enableResult.onFailure {
                        PhoneSwitchingStepLogger.logger.warn(it, LogEnableConnectionFailed)
                        errorLogger?.callWithDefaults(
                            this,
                            SetupErrorCode.PHONE_SWITCHING_ENABLE_CONNECTION_ERROR
                        )
                    }
                }

                configResult.onFailure {
                    PhoneSwitchingStepLogger.logger.warn(it, LogEnableConnectionFailedAgain)
                }

                retry++
            }
        } finally {
            findConnectionSpan.end()
        }

        // Reached only after all attempts end without a connected config.
        PhoneSwitchingStepLogger.logger.debug(LogFindConnectionConfigFailed)
        errorLogger?.callWithDefaults(
            this,
            SetupErrorCode.GMS_API_FIND_CONNECTION_CONFIG_ERROR
        )
        statusHolder.value = PhoneSwitchingSetupStep.Status.Failed(
            PhoneSwitchingSetupStep.Error.API_ERROR
        )
    }

    /**
     * Refreshes the watch api and records the watch specific opt-ins.
     */
    private suspend fun refreshWatchApi() {
        PhoneSwitchingStepLogger.logger.info(LogRefreshingWatchApi)
        val refreshWatchApiSpan =
            SectionFactory.createSection("PhoneSwitchingStep::refreshWatchApi")
        try {
            watchApi.awaitReady()

            // Sending broadcast to inform that paired watches have changed.
            PairedWatchesBroadcastReceiver.notifyPairedWatches(appContext)
        } finally {
            refreshWatchApiSpan.end()
        }
        PhoneSwitchingStepLogger.logger.info(LogWatchApiRefreshed)
        // Look up the watch model of the paired device.
        setupState.setCurrentStep(watchApi.getWatchModel(pairedBluetoothDevice.address))

        // If we still don't have a WatchModel
        if (setupState.nextStep == null) {
            PhoneSwitchingStepLogger.logger.warn(LogNoPairedWatch(this))
        }
        statusHolder.value = PhoneSwitchingSetupStep.Status.InProgress(
            PhoneSwitchingSetupStep.Task.REFRESH_WATCH_API
        )

        PhoneSwitchingStepLogger.logger.info(LogRecordingWatchOptins)
        val watchOptinsSpan = SectionFactory.createSection("PhoneSwitchingStep::recordWatchSpecificOptins")
        try {
            // peerNodeId is already set here, because this runs only after findConnectionConfig
            // found a connected config.
            val watchSpecificSettings = WatchSettingsModelImpl(peerNodeId, settingManager, auditRecording, mainCoroutineDispatcher)
            // Both location opt-ins take the value of setupState.isFrpProtected.
            watchSpecificSettings.set(LocationApi.SETTING_COMBINED_LOCATION, setupState.isFrpProtected)
            watchSpecificSettings.set(LocationApi.SETTING_NETWORK_LOCATION_OPT_IN, setupState.isFrpProtected)
        } finally {
            watchOptinsSpan.end()
        }
        // Success carries the node id; finish() requires this state.
        statusHolder.value = PhoneSwitchingSetupStep.Status.Success(
            peerNodeId
        )
    }

    /**
     * Syncs the time on the watch, then refreshes the watch api.
     */
    private suspend fun syncTimeOnWatch() {
        PhoneSwitchingStepLogger.logger.info(SyncingTimeMessage)
        val syncTimeSpan = SectionFactory.createSection("PhoneSwitchingStep::syncTimeOnWatch")

        try {
            timeSyncManager.syncTime(peerNodeId)
        } finally {
            syncTimeSpan.end()
        }

        PhoneSwitchingStepLogger.logger.info(SentTimeDataMessage)
        statusHolder.value = PhoneSwitchingSetupStep.Status.InProgress(
            PhoneSwitchingSetupStep.Task.SYNC_TIME_ON_WATCH
        )

        // Refreshes the watch application data using watch api
        refreshWatchApi()
    }

    /**
     * Returns true while phone switching is in progress and this step has not finished.
     */
    private fun canStart(): Boolean = setupState.isPhoneSwitching && !finished

    override fun getStatus(): StateFlow<PhoneSwitchingSetupStep.Status> =
        statusFlow

    override fun isAvailable(): Boolean =
        canStart()

    override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
        PhoneSwitchingStepLogger.logger.info(LogOnStepStarted)
        // Kept for finish(), which hands completion back to the navigator.
        this.stepCompletionProvider = stepCompletionProvider
        // Precondition: setupState holds a Bluetooth device, otherwise this throws. It must be
        // assigned before the coroutine below reads pairedBluetoothDevice.
        pairedBluetoothDevice = setupState.bluetoothDevice!!
        stepJob = scope.launch { OnStepStartedCollector(this@PhoneSwitchingStep).invoke() }
    }

    override fun onStepStopped() {
        PhoneSwitchingStepLogger.logger.info(LogOnStepStopped)
        // Always cancelled, because cancelling stepJob alone would leave the polling coroutine
        // running.
        collectorJob?.cancel()
        // stepJob completes once createConnectionConfig returns. Polling may still be running
        // after that, and then no abrupt-stop error is reported.
        if (stepJob != null && stepJob!!.isActive) {
            PhoneSwitchingStepLogger.logger.warn(LogCancelingConnectionJob)
            stepJob?.cancel()
            errorLogger?.callWithDefaults(
                this,
                SetupErrorCode.STEP_STOPPED_ABRUPTLY
            )
        }
    }

    override fun finish() {
        // The step can only finish from Success. Otherwise the error is reported and the call
        // throws, leaving finished false.
        if (statusHolder.value !is PhoneSwitchingSetupStep.Status.Success) {
            errorLogger?.callWithDefaults(
                this,
                SetupErrorCode.UNFINISHED_JOB_ERROR,
                isStepFinishing = true
            )
            throw IllegalStateException("Step not in Success state yet, cannot be finished")
        }

        // Makes isAvailable false from now on.
        finished = true
        PhoneSwitchingStepLogger.logger.info(LogFinishingStep)

        stepCompletionProvider.finish()
    }

    override fun toString(): String {
        return "PhoneSwitchingSetupStep(available=${canStart()}, status=${statusHolder.value})"
    }

    companion object {
        // Name used when the Bluetooth device has no name.
        private fun getWatchName(): String = "Watch"
    }
}
