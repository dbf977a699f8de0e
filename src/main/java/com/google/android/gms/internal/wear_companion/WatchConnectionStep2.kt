/*
 * Drives one watch-setup step as a single coroutine chain. On start, it saves the connection type
 * and a STARTED status for the watch's Bluetooth address, replaces any existing connection
 * configuration for that address with a freshly built one, and then polls until that configuration
 * reports connected. From there each helper calls the next in turn: waiting for the watch, reading
 * its setup capabilities, applying tether configuration, syncing time and language, then
 * refreshing the watch API and writing opt-ins. Each stage moves stepStatus forward with a
 * progress value or ends it in Failed or Success, and consent handling runs after that nested
 * chain returns. The navigator and device are captured in onStepStarted, peerNodeId exists only
 * once a connected configuration is found, and finish is allowed only after stepStatus reaches
 * Success.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.google.android.clockwork.api.common.settings.LocationApi
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import db.ConnectionTypeModel
import db.isRestricted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.SettingManager
import app.setup.SetupNavigator
import setupstatus.WatchSetupStatusModel

// Setup step that creates the GMS connection configuration for the paired watch and prepares the watch for setup.
class WatchConnectionStep2(
    private val appContext: Context,
    internal val setupState: SetupState,
    private val settingManager: SettingManager,
    private val connectionClient: ConnectionClient,
    private val watchApi: WatchManager,
    private val setupChannelController: SetupChannelController,
    private val timeSyncManager: TimeSyncManager,
    private val auditRecording: AuditRecorder,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val failureReporter: CallEventListener?,
    private val frpStatusManager: FrpStatusManager,
    private val tetherConfigManager: TetherConfigManager,
    private val localeUpdater: LocaleUpdater,
    private val featureFlags: SessionComponent,
    private val connectionTypeModel: ConnectionTypeModel,
    private val watchSetupStatusModel: WatchSetupStatusModel,
    private val consentManager: ConsentClientWrapper,
    private val rowLe: ProxyAvailabilityCheck,
) : WatchConnectionSetupStep() {

    /**
     * All step work runs in coroutines launched on the main dispatcher from
     * mainCoroutineDispatcher. onStepStopped cancels only the job stored in stepJob.
     */
    private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

    /**
     * Holds the step's state. It starts as Idle, and every stage writes InProgress, Failed or
     * Success into it. finish reads it to decide whether completion is allowed.
     */
    private val stepStatus = LatestValueStore<ConnectionStatus>(ConnectionStatus.Idle)

    /**
     * Derived once from stepStatus and returned by the status property, so observers see the same
     * updates the helpers write.
     */
    private val statusFlow = stepStatus.toCurrentFlowable()

    /**
     * Assigned in onStepStarted. finish checks for a Success status before using it, and only the
     * chain launched from onStepStarted can produce that status.
     */
    private lateinit var stepCompletionProvider: SetupNavigator

    /**
     * Copied from setupState.bluetoothDevice in onStepStarted. Its address is the key used to
     * match connection configurations, to store the connection type and setup status, and to look
     * up the watch model.
     */
    internal lateinit var pairedBluetoothDevice: BluetoothDevice

    private var stepJob: Job? = null

    /**
     * First holds the configuration built in createConnectionConfig, then is replaced by the
     * matching connected configuration found while polling. Its name is what enableConnection is
     * retried with.
     */
    internal lateinit var connectionConfig: ConnectionConfiguration

    /**
     * Set from the connected configuration's peer node id in findConnectionConfig. Channel start,
     * FRP status, tether config, time sync, opt-ins and consent all read it, so none of them may
     * run before that assignment.
     */
    private lateinit var peerNodeId: String

    /**
     * Set only by a successful finish, after which canRun reports false.
     */
    private var finished: Boolean = false

    /**
     * Backs both isAvailable and toString. The step is unavailable while the phone is being
     * switched or once finish has succeeded.
     */
    private fun canRun(): Boolean {

        if (setupState.isPhoneSwitching) {
            return false
        }

        if (finished) {
            return false
        }

        return true
    }

    /**
     * Stores the navigator and device, then starts the whole chain in one job so onStepStopped can
     * cancel it.
     */
    override fun onStepStarted(stepCompletionProvider: SetupNavigator) {

        WatchConnectionStepLogger.logger.log(
            message = StepStartedLog2,
        )

        this.stepCompletionProvider = stepCompletionProvider

        // The !! makes the step throw here if no Bluetooth device was recorded in setupState
        // before the step starts.
        this.pairedBluetoothDevice = setupState.bluetoothDevice!!

        // markSetupStarted completes before the configuration work begins, so the connection type
        // and STARTED status are saved even if later stages fail.
        this.stepJob = scope.launch {
            markSetupStarted()
            checkOldConnectionConfig()
        }
    }

    /**
     * Only a job that is still running counts as an abrupt stop: it is cancelled and reported with
     * STEP_STOPPED_ABRUPTLY. A completed job or a missing job produces no report.
     */
    override fun onStepStopped() {

        stepJob?.let { job ->
            if (job.isActive) {

                WatchConnectionStepLogger.logger.logWarning(
                    message = CancelConnectionJobMessage,
                )

                job.cancel()

                failureReporter?.callWithDefaults(
                    caller = this@WatchConnectionStep2,
                    errorCode = SetupErrorCode.STEP_STOPPED_ABRUPTLY,
                )
            }
        }
    }

    /**
     * Any status other than Success is reported with UNFINISHED_JOB_ERROR, and then error throws
     * IllegalStateException. In that case finished stays false and the navigator is not called.
     */
    override fun finish() {

        if (stepStatus.value !is ConnectionStatus.Success) {

            failureReporter?.callWithDefaults(
                caller = this@WatchConnectionStep2,
                errorCode = SetupErrorCode.UNFINISHED_JOB_ERROR,
                isStepFinishing = true,
            )

            error(message = "Step not in Success state yet, cannot be finished")
        }

        finished = true

        WatchConnectionStepLogger.logger.log(
            message = FinishingStepLog,
        )

        stepCompletionProvider.finish()
    }

    override val status
        get() = statusFlow

    override fun isAvailable(): Boolean =
        canRun()

    /**
     * Calls canRun, so the text shows current availability next to the latest status value.
     */
    override fun toString(): String =
        "WatchConnectionSetupStep(available=${canRun()}, status=${stepStatus.value})"

    /**
     * Builds a configuration named and addressed after the paired device, registers it through
     * putConfig, and on success moves on to polling for it.
     */
    @SuppressLint("RestrictedApi", "MissingPermission")
    private suspend fun createConnectionConfig() {

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::createConnectionConfig",
        )

        val isTosAccepted: Boolean = setupState.isTermsAccepted.not()

        // Type and role are fixed values passed straight to the builder, and the connection is
        // always enabled.
        val connectionConfigurationBuilder: ConnectionConfiguration.Builder = ConnectionConfiguration.builder()
            .setName(pairedBluetoothDevice.name)
            .setAddress(pairedBluetoothDevice.address)
            .setType(/* type = */ 5)
            .setRole(/* role = */ 1)
            .setConnectionEnabled(/* value = */ true)
            .setDataItemSyncEnabled(/* enabled = */ isTosAccepted)

        // Only restricted user types get connection restrictions. Defaults for the user's
        // connection type are merged with setupState.connectionParams as the override, then
        // converted into restrictions on the builder.
        if (setupState.connectionUserType.isRestricted()) {

            val restrictedConnectionParams: ConnectionParams = ConnectionParamsFactory.mergeParams(
                base = ConnectionParamsFactory.paramsFor(
                    setupConnectionType = setupState.connectionUserType.connectionType,
                    includeDefaults = true,
                ),
                override = setupState.connectionParams,
            )

            WatchConnectionStepLogger.logger.logDebug(
                message = SetConnectionParamsLog(
                    params = restrictedConnectionParams,
                ),
            )

            connectionConfigurationBuilder.setRestrictions(
                /* restrictions = */ ConnectionParamsFactory.toConnectionRestrictions(
                    connectionParams = restrictedConnectionParams,
                ),
            )
        }

        // Assigned before putConfig, so the retry path in findConnectionConfig can use this
        // configuration's name before any connected configuration is found.
        connectionConfig = connectionConfigurationBuilder.build()

        WatchConnectionStepLogger.logger.log(
            message = CreateConnectionConfigLog(
                step = this@WatchConnectionStep2,
            ),
        )

        // awaitResult suspends until the GMS call completes. The span ends before branching, so it
        // covers only the build and put.
        val putConfigResult = connectionClient.putConfig(connectionConfig).awaitResult()

        span.end()

        putConfigResult
            .onSuccess {

                WatchConnectionStepLogger.logger.log(
                    message = ConnectionConfigCreatedLog,
                )

                stepStatus.value = ConnectionStatus.InProgress(
                    progress = SetupTask.CREATE_CONNECTION_CONFIG.progressPercent(),
                )

                // Polling begins only after the put succeeded. On failure the step ends in Failed
                // with API_ERROR and the create error is reported, with no retry.
                findConnectionConfig()
            }
            .onFailure { t ->

                WatchConnectionStepLogger.logger.logError(
                    throwable = t,
                    message = ConnectionConfigCreateFailedLog,
                )

                stepStatus.value = ConnectionStatus.Failed(
                    error = Error.API_ERROR,
                )

                failureReporter?.callWithDefaults(
                    caller = this@WatchConnectionStep2,
                    errorCode = SetupErrorCode.GMS_API_CREATE_CONNECTION_CONFIG_ERROR,
                )
            }
    }

    /**
     * Polls connectionClient.configs up to 30 times for the entry that matches the paired device's
     * address and reports isConnected. A successful poll with no connected match waits 3000 ms and
     * then re-enables the connection by name, so delays add up to at most 30 × 3000 ms = 90 s. A
     * failed poll is only logged and retries at once.
     */
    @SuppressLint("RestrictedApi", "MissingPermission")
    private suspend fun findConnectionConfig() {

        WatchConnectionStepLogger.logger.log(
            message = FindingConnectionConfigLog,
        )

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::findConnectionConfig",
        )

        try {
            // Poll the configurations until the one for the paired watch reports a connection.
            repeat(times = 30) {
                // A success carrying a null list is turned into a failure here. That lets the
                // branch below call getOrThrow without a null check, and the null case follows the
                // logged-error path.
                val getConnectionConfigsResult = connectionClient.configs.awaitResult().let { result ->
                    if (result.isSuccess && result.getOrNull() == null) {
                        Result.failure(IllegalStateException("Received a null result when a value was required."))
                    } else {
                        result
                    }
                }

                if (getConnectionConfigsResult.isSuccess) {

                    val foundConnectionConfig: ConnectionConfiguration? = getConnectionConfigsResult
                        .getOrThrow()
                        .firstOrNull { connectionConfig: ConnectionConfiguration ->
                            connectionConfig.address == pairedBluetoothDevice.address
                        }

                    // A matching config that is not yet connected and a missing match both fall
                    // through to the delay-and-retry path.
                    if (foundConnectionConfig?.isConnected == true) {

                        span.end()

                        WatchConnectionStepLogger.logger.log(
                            message = FoundConnectedConfigLog(
                                config = foundConnectionConfig,
                            ),
                        )

                        connectionConfig = foundConnectionConfig

                        stepStatus.value = ConnectionStatus.InProgress(
                            progress = SetupTask.FIND_CONNECTION_CONFIG.progressPercent(),
                        )

                        // The !! means a connected configuration without a peer node id throws
                        // here instead of continuing with peerNodeId unset.
                        peerNodeId = foundConnectionConfig.peerNodeId!!

                        // The entire remaining setup chain runs inside this call, so the finally
                        // below ends the span only after every later stage has returned or thrown.
                        waitForWatchReady()

                        return
                    }

                    WatchConnectionStepLogger.logger.log(
                        message = ConfigNotFoundRetryLog,
                    )

                    delay(timeMillis = 3000)

                    WatchConnectionStepLogger.logger.log(
                        message = ForceEnableConnectionLog(
                            step = this@WatchConnectionStep2,
                        ),
                    )

                    // Uses the name of connectionConfig, which here is still the one built by
                    // createConnectionConfig. An enable failure is logged as a warning and does
                    // not stop polling.
                    connectionClient.enableConnection(connectionConfig.name!!)
                        .awaitResult()
                        .onFailure { t ->

                            WatchConnectionStepLogger.logger.logWarningWithCause(
                                throwable = t,
                                message = EnableConnectionFailedLog,
                            )
                        }
                } else {

                    // Only failures carrying an exception are logged. The attempt still counts
                    // toward the 30 and does not wait.
                    getConnectionConfigsResult.exceptionOrNull()?.let { throwable: Throwable ->

                        WatchConnectionStepLogger.logger.logError(
                            throwable = throwable,
                            message = FindConfigExceptionLog,
                        )
                    }
                }
            }
        } finally {
            span.end()
        }

        // Reached only after all 30 attempts pass without a connected match. The find error is
        // reported and the step ends in Failed with API_ERROR.
        WatchConnectionStepLogger.logger.logSevere(
            message = FindConnectedConfigFailedLog,
        )

        failureReporter?.callWithDefaults(
            caller = this@WatchConnectionStep2,
            errorCode = SetupErrorCode.GMS_API_FIND_CONNECTION_CONFIG_ERROR,
        )

        stepStatus.value = ConnectionStatus.Failed(
            error = Error.API_ERROR,
        )
    }

    /**
     * Stores the capabilities the watch reports over the setup channel in
     * setupState.systemFeatures. setTetherConfig reads them next to decide whether the connection
     * type is supported.
     */
    private suspend fun getSetupCapabilities() {

        WatchConnectionStepLogger.logger.log(
            message = GettingSetupCapabilitiesLog,
        )

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::getSetupCapabilities",
        )

        try {
            setupState.systemFeatures = setupChannelController.awaitSetupCapabilities()
        } finally {
            span.end()
        }

        stepStatus.value = ConnectionStatus.InProgress(
            progress = SetupTask.GET_SETUP_CAPABILITIES.progressPercent(),
        )

        setTetherConfig()
    }

    /**
     * Runs last in waitForWatchReady, after the chain started by getSetupCapabilities has
     * returned, including when that chain stopped in a Failed state. It is skipped when
     * rowLe.isAvailable() is true or the terms were not accepted. Otherwise consent is revoked for
     * peerNodeId and the result is logged.
     */
    private suspend fun checkConsent() {

        if (rowLe.isAvailable()) {
            WatchConnectionStepLogger.logger.log(
                message = ConsentsPerWatchDisabledLog,
            )

            return
        }

        if (setupState.isTermsAccepted.not()) {
            WatchConnectionStepLogger.logger.log(
                message = ConsentsPerWatchNoMigrationLog,
            )

            return
        }

        val migrationType = consentManager.revokeConsent(
            peerId = peerNodeId,
        )

        WatchConnectionStepLogger.logger.log(
            message = MigrateConsentsPerWatchLog(
                result = migrationType,
            ),
        )
    }

    /**
     * Final stage of the chain: waits for the watch API, broadcasts the paired-watch update, and
     * records the watch model for the device's address as the current step in setupState.
     */
    private suspend fun refreshWatchApi() {

        WatchConnectionStepLogger.logger.log(
            message = RefreshingWatchApiMessage,
        )

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::refreshWatchApi",
        )

        try {
            watchApi.awaitReady()

            PairedWatchesBroadcastReceiver.notifyPairedWatches(appContext)
        } finally {
            span.end()
        }

        WatchConnectionStepLogger.logger.log(
            message = WatchApiRefreshedMessage,
        )

        setupState.setCurrentStep(watchApi.getWatchModel(
            bluetoothAddress = pairedBluetoothDevice.address,
        ))

        // A null nextStep only produces a warning. The stage continues and still ends in Success.
        if (setupState.nextStep == null) {

            WatchConnectionStepLogger.logger.logWarning(
                message = NoPairedWatchMessage(
                    instance = this@WatchConnectionStep2,
                ),
            )
        }

        stepStatus.value = ConnectionStatus.InProgress(
            progress = SetupTask.REFRESH_WATCH_API.progressPercent(),
        )

        // Both branches end in Success with peerNodeId. Accepted terms only add writing the
        // watch-specific location opt-ins first.
        if (setupState.isTermsAccepted) {

            WatchConnectionStepLogger.logger.log(
                message = RecordWatchOptInsMessage,
            )

            val optInSpan = SectionFactory.createSection(
                span = "WatchConnectionStep::recordWatchSpecificOptins",
            )

            try {
                // The settings model is created for the watch's node id and used only for the two
                // writes inside run. The span around it ends even if a write throws.
                WatchSettingsModelImpl(
                    watchNodeId = peerNodeId,
                    settingManager = settingManager,
                    auditRecording = auditRecording,
                    mainCoroutineDispatcher = mainCoroutineDispatcher,
                ).run {

                    // Location opt-ins on the watch follow the same value.
                    set(
                        LocationApi.SETTING_COMBINED_LOCATION,
                        setupState.isFrpProtected,
                    )

                    set(
                        LocationApi.SETTING_NETWORK_LOCATION_OPT_IN,
                        setupState.isFrpProtected,
                    )
                }
            } finally {
                optInSpan.end()
            }

            WatchConnectionStepLogger.logger.log(
                message = CompletedStepMessage,
            )

            stepStatus.value = ConnectionStatus.Success(
                peerId = peerNodeId,
            )
        } else {

            WatchConnectionStepLogger.logger.log(
                message = TosNotShownMessage(
                    instance = this@WatchConnectionStep2,
                ),
            )

            stepStatus.value = ConnectionStatus.Success(
                peerId = peerNodeId,
            )
        }
    }

    /**
     * Ensures at most one configuration exists for the paired address: an existing one with a name
     * is removed first, and every path ends by calling createConnectionConfig. A failed lookup, a
     * null list, no match, or a match without a name all skip removal. The result of removeConfig
     * is awaited but not inspected, so creation proceeds either way.
     */
    private suspend fun checkOldConnectionConfig() {

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::checkOldConnectionConfig",
        )

        WatchConnectionStepLogger.logger.log(
            message = CheckingOldConfigMessage2,
        )

        val findResult = connectionClient.configs.awaitResult()

        span.end()

        if (findResult.isFailure) {

            WatchConnectionStepLogger.logger.logWarning(
                message = FailedCheckOldConfigsMessage,
            )

            createConnectionConfig()

            return
        }

        val foundOldConnectionConfig: ConnectionConfiguration? = findResult
            .getOrThrow()
            ?.firstOrNull { connectionConfig: ConnectionConfiguration ->
                connectionConfig.address == pairedBluetoothDevice.address
            }

        if (foundOldConnectionConfig == null || foundOldConnectionConfig.name == null) {

            createConnectionConfig()

            return
        }

        val spanRemoveConfig = SectionFactory.createSection(
            span = "WatchConnectionStep::removeOldConnectionConfig",
        )

        try {

            WatchConnectionStepLogger.logger.log(
                message = RemoveOldConnectionConfigMessage(
                    configuration = foundOldConnectionConfig,
                ),
            )

            connectionClient.removeConfig(foundOldConnectionConfig.name!!).awaitResult()
        } finally {

            spanRemoveConfig.end()
        }

        createConnectionConfig()
    }

    /**
     * Maps the connection type to the system feature it needs: TETHERED needs none, UNTETHERED
     * needs TETHER_CONFIG, and RESTRICTED needs RESTRICTED_CONNECTIVITY.
     */
    private suspend fun setTetherConfig() {

        val connectionType: ConnectionType = setupState.connectionUserType.connectionType

        val requiredSystemFeature: SystemFeature? = when (connectionType) {

            ConnectionType.TETHERED -> null

            ConnectionType.UNTETHERED -> SystemFeature.TETHER_CONFIG

            ConnectionType.RESTRICTED -> SystemFeature.RESTRICTED_CONNECTIVITY
        }

        // TETHERED needs no feature. UNTETHERED and RESTRICTED stop here with
        // SYSTEM_UPDATE_REQUIRED when their feature is absent from setupState.systemFeatures, and the
        // rest of the chain does not run.
        if (requiredSystemFeature != null && requiredSystemFeature !in setupState.systemFeatures) {

            WatchConnectionStepLogger.logger.logSevere(
                message = MissingRequiredConfigMessage(
                    requirement = requiredSystemFeature,
                    connectionType = connectionType,
                ),
            )

            stepStatus.value = ConnectionStatus.Failed(
                error = Error.SYSTEM_UPDATE_REQUIRED,
            )

            return
        }

        // Reached for TETHERED, or for RESTRICTED when RESTRICTED_CONNECTIVITY is present.
        // Example: a RESTRICTED watch that reports RESTRICTED_CONNECTIVITY but not TETHER_CONFIG
        // skips the watch call, records SET_TETHER_CONFIG progress and continues to time sync. An
        // UNTETHERED watch without TETHER_CONFIG has already stopped above.
        if (SystemFeature.TETHER_CONFIG !in setupState.systemFeatures) {

            WatchConnectionStepLogger.logger.logVerbose(
                message = TetherConfigNotSupportedMessage,
            )

            stepStatus.value = ConnectionStatus.InProgress(
                progress = SetupTask.SET_TETHER_CONFIG.progressPercent(),
            )

            syncTimeOnWatch()

            return
        }

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::setTetherConfigOnWatch",
        )

        try {

            // The cast requires the manager's result to be a SuccessOrFailure. A failure result
            // ends the step in Failed with UNKNOWN and stops the chain before time sync.
            val setTetherConfigResult: SuccessOrFailure = tetherConfigManager.setTetherConfig(
                peerNodeId,
                connectionType,
            ) as SuccessOrFailure

            WatchConnectionStepLogger.logger.log(
                message = TetherConfigResultMessage(
                    connectionType = connectionType,
                    result = setTetherConfigResult,
                ),
            )

            if (setTetherConfigResult.isSuccess) {

                stepStatus.value = ConnectionStatus.InProgress(
                    progress = SetupTask.SET_TETHER_CONFIG.progressPercent(),
                )

                // The time, language and watch-API stages run inside this try, so the span ends
                // only after they finish.
                syncTimeOnWatch()
            } else {

                stepStatus.value = ConnectionStatus.Failed(
                    error = Error.UNKNOWN,
                )
            }
        } finally {

            span.end()
        }
    }

    /**
     * Saves the user's connection type and a STARTED setup status, both keyed by the watch's
     * Bluetooth address. The !! throws if the device reports no address.
     */
    private suspend fun markSetupStarted() {

        WatchConnectionStepLogger.logger.logDebug(
            message = UpdatingConnectionTypeMessage,
        )

        val watchAddress: String? = pairedBluetoothDevice.address

        connectionTypeModel.setConnectionType(
            node = watchAddress!!,
            type = setupState.connectionUserType.connectionType,
        )

        watchSetupStatusModel.saveSetupStatus(
            address = watchAddress,
            watchSetupStatus = WatchSetupStatus.STARTED,
        )
    }

    /**
     * Pushes the locale through localeUpdater, records SYNC_LANGUAGE_ON_WATCH progress, then hands
     * off to refreshWatchApi.
     */
    private suspend fun syncLanguageOnWatch() {

        WatchConnectionStepLogger.logger.log(
            message = SyncingLanguageMessage,
        )

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::syncLanguageOnWatch",
        )

        try {
            localeUpdater.execute()
        } finally {
            span.end()
        }

        WatchConnectionStepLogger.logger.log(
            message = SentLanguageMessage,
        )

        stepStatus.value = ConnectionStatus.InProgress(
            progress = SetupTask.SYNC_LANGUAGE_ON_WATCH.progressPercent(),
        )

        refreshWatchApi()
    }

    /**
     * Sends the current time over the setup channel and syncs time for peerNodeId through
     * timeSyncManager, then continues with the language stage. waitForWatchReady makes the same
     * channel send earlier, so a full run sends it twice.
     */
    private suspend fun syncTimeOnWatch() {

        WatchConnectionStepLogger.logger.log(
            message = SyncingTimeMessage2,
        )

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::syncTimeOnWatch",
        )

        try {
            setupChannelController.sendCurrentTime()

            timeSyncManager.syncTime(nodeId = peerNodeId)
        } finally {
            span.end()
        }

        WatchConnectionStepLogger.logger.log(
            message = SentTimeDataMessage2,
        )

        stepStatus.value = ConnectionStatus.InProgress(
            progress = SetupTask.SYNC_TIME_ON_WATCH.progressPercent(),
        )

        syncLanguageOnWatch()
    }

    /**
     * Runs the connection-state check, starts the setup channel for peerNodeId with the device
     * address as watch name, and suspends until the watch reports ready. Only then are FRP status
     * tracking started and the time sent.
     */
    private suspend fun waitForWatchReady() {

        WatchConnectionStepLogger.logger.log(
            message = WaitingForWatchReadyMessage,
        )

        val span = SectionFactory.createSection(
            span = "WatchConnectionStep::waitForWatchReady",
        )

        try {
            ConnectionStateChecker.checkConnection(
                featureFlags,
                setupState,
            )

            WatchConnectionStepLogger.logger.logWarning(
                message = DynamicChaptersSkipLog,
            )

            setupChannelController.start(
                peerId = peerNodeId,
                watchName = pairedBluetoothDevice.address,
            )

            setupChannelController.awaitWatchReady()
        } finally {
            span.end()
        }

        WatchConnectionStepLogger.logger.log(
            message = WatchReadyMessage,
        )

        frpStatusManager.start(
            nodeId = peerNodeId,
        )

        stepStatus.value = ConnectionStatus.InProgress(
            progress = SetupTask.WAIT_FOR_WATCH_READY.progressPercent(),
        )

        WatchConnectionStepLogger.logger.log(
            message = SyncingTimeOverChannelMessage,
        )

        setupChannelController.sendCurrentTime()

        // Any exception thrown inside the nested chain propagates out of here, and checkConsent is
        // then not reached.
        getSetupCapabilities()

        checkConsent()
    }
}
