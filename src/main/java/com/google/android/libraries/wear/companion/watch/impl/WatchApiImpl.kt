/*
 * Keeps an in-memory set of watch models in step with the connection configurations loaded by the
 * configuration manager, and publishes them as the paired-watches state. awaitReady() loads the
 * configurations. On failure it publishes an error and schedules a retry on configScope. On
 * success updateWatchModels() compares the configurations with watchesByNodeId by node id, builds
 * each new watch with createWatch() and launches initialize or cleanup for added and dropped
 * watches. The lookup methods read the latest published list, while the unpair and re-pair calls
 * launch action objects on configScope that report back through a StateStore returned as an
 * Observable.
 */
package com.google.android.libraries.wear.companion.watch.impl

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.core.os.ConfigurationCompat
import calendar.CalendarSyncModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.wear_companion.Clock
import com.google.android.gms.internal.wear_companion.zzaou
import com.google.android.gms.internal.wear_companion.DataClientReader
import com.google.android.gms.internal.wear_companion.RegisterableDataClient
import com.google.android.gms.internal.wear_companion.ScopeHolder
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.gms.internal.wear_companion.LatestValueStore
import com.google.android.gms.internal.wear_companion.GoogleAccountsModel
import com.google.android.gms.internal.wear_companion.AssistantSetupController
import com.google.android.gms.internal.wear_companion.AuditRecorder
import com.google.android.gms.internal.wear_companion.WearRestoreModelImpl
import com.google.android.gms.internal.wear_companion.BatteryStatisticsClient
import com.google.android.gms.internal.wear_companion.BondCreator
import com.google.android.gms.internal.wear_companion.BluetoothStatusMonitor
import com.google.android.gms.internal.wear_companion.zzbcu
import com.google.android.gms.internal.wear_companion.IoProvider
import com.google.android.gms.internal.wear_companion.isValidConfiguration
import com.google.android.gms.internal.wear_companion.NodeLookup
import com.google.android.gms.internal.wear_companion.DeviceUsageMetricsModelImpl
import com.google.android.gms.internal.wear_companion.TaggedLogger
import com.google.android.gms.internal.wear_companion.ProfileCacheApi
import com.google.android.gms.internal.wear_companion.EsimCommunicator
import com.google.android.gms.internal.wear_companion.EsimModel
import com.google.android.gms.internal.wear_companion.EsimNicknameStore
import com.google.android.gms.internal.wear_companion.EsimSessionApi
import com.google.android.gms.internal.wear_companion.NonPrimaryIccidsEventChannelProvider
import com.google.android.gms.internal.wear_companion.ChannelHolder
import com.google.android.gms.internal.wear_companion.DeviceInfoMapStreamProvider
import com.google.android.gms.internal.wear_companion.FinderModelImpl
import com.google.android.gms.internal.wear_companion.SessionComponent
import com.google.android.gms.internal.wear_companion.WearWatchLogger
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.PhoneSwitchingModel
import com.google.android.gms.internal.wear_companion.ActiveUnlockModelImpl
import com.google.android.gms.internal.wear_companion.CompanionSettingsModelsImpl
import com.google.android.gms.internal.wear_companion.LockScreenModelImpl
import com.google.android.gms.internal.wear_companion.PayloadHandler
import com.google.android.gms.internal.wear_companion.PeerTilesModel
import com.google.android.gms.internal.wear_companion.WatchDeviceInfoModelImpl
import app.companion.watch.ConfigurationManager
import app.companion.watch.UnpairWatchController
import app.companion.watch.WatchImpl
import com.google.android.gms.internal.wear_companion.WatchManager
import com.google.android.gms.internal.wear_companion.WatchScreenInfoModelImpl
import com.google.android.gms.internal.wear_companion.VersionInfoModelImpl
import com.google.android.gms.internal.wear_companion.PhotosCommunicator
import com.google.android.gms.internal.wear_companion.WatchApiCallbacks
import com.google.android.gms.internal.wear_companion.ComplicationsCommunicatorImpl
import com.google.android.gms.internal.wear_companion.ComplicationStatesParser
import com.google.android.gms.internal.wear_companion.WatchFacesModelImpl
import com.google.android.gms.internal.wear_companion.LicenseDataItemFetcherImpl
import com.google.android.gms.internal.wear_companion.LicensesModelImpl
import com.google.android.gms.internal.wear_companion.WifiSetupController
import javax.inject.Provider
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.internal.wear_companion.CdmAssociationManager
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.process.SdkProcess
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.common.util.concurrent.ListeningExecutorService
import db.ConnectionTypeModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import reactive.Observable
import reactive.StateFlow
import com.google.android.gms.internal.wear_companion.WatchModel
import pairing.BooleanResult
import com.google.android.libraries.wear.companion.watch.PairedWatch
import pairedwatch.RePairResult
import wear.process.toCode
import flow.ProvisioningFlowCreator
import result.Result2
import app.style.SdkConfigurationProvider
import app.settings.SettingManager
import setupstatus.WatchSetupStatusModel

/**
 * Implementation of the [WatchApi].
 *
 * This class keeps the list of paired watches in sync with the stored connection configurations and
 * builds a [WatchModel] for every configured node.
 */
internal class WatchApiImpl(
  private val process: SdkProcess,
  private val sdkConfiguration: SdkConfigurationProvider,
  private val connectionClient: ConnectionClient,
  private val callerCoroutineScope: ScopeHolder,
  private val nodeClient: NodeClient,
  private val cdmAssociationManager: CdmAssociationManager,
  internal val unpairWatchController: UnpairWatchController,
  private val deviceInfoManager: NodeLookup,
  internal val context: Context,
  private val watchFacesCommunicator: WatchApiCallbacks,
  private val tilesCommunicator: PayloadHandler,
  private val esimCommunicator: EsimCommunicator,
  private val provisioningFlowFactory: ProvisioningFlowCreator,
  private val activationEventChannelProvider: ChannelHolder,
  private val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  private val deviceInfoMapStreamProvider: DeviceInfoMapStreamProvider,
  private val esimProfileNicknameManager: EsimNicknameStore,
  private val esimProfileCacheManager: ProfileCacheApi,
  private val carrierConfigurationProvider: CarrierConfigurationProvider,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val notificationFilteringModel: NotificationFilteringModel,
  private val settingManager: SettingManager,
  private val dataClientReader: DataClientReader,
  private val registerableDataClient: RegisterableDataClient,
  private val clock: Clock,
  private val orderedBackgroundExecutor: ListeningExecutorService,
  private val editingSessionIoProvider: IoProvider<*>,
  private val complicationStatesParser: ComplicationStatesParser,
  private val auditRecording: AuditRecorder,
  private val calendarSyncModel: CalendarSyncModel,
  private val bluetoothStatusMonitor: BluetoothStatusMonitor,
  internal val bluetoothAdapter: BluetoothAdapter,
  private val connectionTypeModel: ConnectionTypeModel,
  private val watchSetupStatusModel: WatchSetupStatusModel,
  private val talveRiaListenerManager: zzbcu,
  private val featureFlags: SessionComponent,
  private val photosCommunicator: PhotosCommunicator,
  private val configurationManager: ConfigurationManager,
  private val capabilityManager: zzaou,
  internal val bluetoothBondCreator: BondCreator,
  private val odsaManager: EsimSessionApi,
  private val backgroundDispatcher: CoroutineDispatcher,
  private val coroutineDispatcher: CoroutineDispatcher,
) : WatchManager {
  // The prefix joins a fixed tag with the process code from toCode(), so every line logged here
  // carries both.
  internal val logger: TaggedLogger =
    WearWatchLogger.getLogger().withPrefix("[WatchApi]:${process.toCode()}")
  // Serializes updateWatchModels(). A retry job and refreshPairedWatches() can each run
  // awaitReady() at the same time, and without the lock their comparisons against watchesByNodeId
  // could interleave and create the same node twice.
  private val statusMutex: Mutex = Mutex()
  // Inside this class, the map is written only under statusMutex in updateWatchModels().
  val watchesByNodeId: MutableMap<String, WatchModel> = mutableMapOf()
  // Starts as null, meaning nothing has been published yet. getWatchModel() reports that state as
  // "UNINITIALIZED", and getWatchByPeerId() returns null for it.
  private val pairedWatchesStatus =
    LatestValueStore<Result2<List<PairedWatch>, WatchApi.PairedWatchesError>>(null)
  // Holds only the retry scheduled by a failed load. refreshPairedWatches() launches are not
  // stored here.
  private var watchJob: Job? = null
  // Everything this class launches runs in this scope on the main dispatcher: retries, unpair and
  // re-pair actions, and watch initialize and cleanup.
  private val configScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

  // Returns once a new state is published or a retry is scheduled. On failure it does not wait for
  // the retry. An exception thrown while building a watch is not caught here and reaches the
  // caller.
  override suspend fun awaitReady() {
    logger.info { "Refreshing paired watches" }
    val configurationsResult: Result<List<ConnectionConfiguration>> =
      configurationManager.loadConfigurations()
    val error: Throwable? = configurationsResult.exceptionOrNull()
    if (error != null) {
      logger.warnWithThrowable(error) { "Failed to load watch configurations" }
      val pairedWatchesError: WatchApi.PairedWatchesError =
        if (error is ApiException) {
          WatchApi.PairedWatchesError.API_UNAVAILABLE
        } else {
          WatchApi.PairedWatchesError.UNKNOWN
        }
      // A failure replaces any earlier success list. Lookups then find no watches until a later
      // load succeeds, and that load always republishes because previousWatches will be null.
      pairedWatchesStatus.setValue(Result2.failure(pairedWatchesError))
      logger.info { "Scheduling another refresh of the paired watches" }
      // Cancelling the earlier retry first keeps at most one failure-driven retry pending. For
      // example, with failures at 0 s and 30 s, only the retry due at 90 s remains.
      watchJob?.cancel()
      // The retry calls awaitReady() again after DEFAULT_TIMEOUT. A failure in that call schedules
      // the next retry, so retries repeat every 60 seconds until loading succeeds.
      watchJob = configScope.launch {
        delay(DEFAULT_TIMEOUT)
        awaitReady()
      }
      return
    }

    // This cannot throw, because the failure case has already returned.
    val configurations: List<ConnectionConfiguration> = configurationsResult.getOrThrow()
    // The previous list is read before updateWatchModels() changes the map, so the comparison
    // below sees the state from before this refresh.
    val previousWatches: List<PairedWatch>? =
      pairedWatchesStatus.toCurrentFlowable().currentValue?.getOrNull()

    val watches: List<WatchModel> = updateWatchModels(configurations)

    // This is list equality, so order matters. When the previous state was a failure or unset,
    // previousWatches is null and the new list is always published, even an empty one. An
    // unchanged list publishes nothing and skips removeObsoleteWatchStates().
    if (watches != previousWatches) {
      // A watch without a MAC address contributes nothing to this list. The stores are cleaned
      // against the MACs of the watches that still exist.
      val macAddresses: List<String> = watches.mapNotNull { it.macAddress.orNull() }
      removeObsoleteWatchStates(macAddresses)
      // The new list is published only after the stored connection types and setup statuses have
      // been cleaned.
      pairedWatchesStatus.setValue(Result2.success(watches))
    }
  }

  // This returns the same view as getPairedWatches(), for use inside the module.
  internal fun getPairedWatchesState() = pairedWatchesStatus.toCurrentFlowable()

  fun handleBluetoothDevice(bluetoothDevice: BluetoothDevice) {
    // Unpairing runs asynchronously, and no result is reported back.
    configScope.launch {
      // The labeled this passes the WatchApiImpl instance, not the coroutine scope of the launch
      // block.
      UnpairWatchBeingSetupCoroutine(bluetoothDevice, this@WatchApiImpl)()
    }
  }

  override fun getPairedWatches(): StateFlow<Result2<List<PairedWatch>, WatchApi.PairedWatchesError>> {
    return pairedWatchesStatus.toCurrentFlowable()
  }

  // Returns null when nothing is published yet, when the state is a failure, or when no peer id
  // matches. With duplicate peer ids, the first watch in list order wins.
  override fun getWatchByPeerId(watchPeerId: String): PairedWatch? {
    val pairedWatches: Result2<List<PairedWatch>, WatchApi.PairedWatchesError>? =
      pairedWatchesStatus.getValue()

    val watch: List<PairedWatch>? = pairedWatches?.getOrNull()

    val watchItem: PairedWatch? = watch?.firstOrNull { it.peerId == watchPeerId }

    if (watchItem == null) {
      logger.warn { "No paired watch with peer id $watchPeerId" }
    }
    return watchItem
  }

  override fun rePairWatch(watch: PairedWatch): Observable<RePairResult> {
    // The store starts empty and is returned before the action runs, so callers receive the result
    // only through the returned Observable.
    val status: StateStore<RePairResult> = StateStore(null)
    configScope.launch {
      RePairWatchAction(watch, this@WatchApiImpl, status)()
    }
    @Suppress("UNCHECKED_CAST")
    return status.toSingle() as Observable<RePairResult>
  }

  // This runs independently of any pending retry. It neither cancels watchJob nor replaces it.
  override fun refreshPairedWatches() {
    configScope.launch {
      awaitReady()
    }
  }

  // Uses cancelSetup = false, removeConfig = true and force = false. Like the other overloads, it
  // requires a WatchModel, which is what awaitReady() publishes. Any other PairedWatch fails the
  // cast with ClassCastException.
  override fun unpairWatch(watch: PairedWatch): Observable<BooleanResult> {
    return connectToWatch(watch as WatchModel, false, true, false)
  }

  // The caller chooses cancelSetup. The configuration is still removed, and force stays false.
  override fun unpairWatch(watch: PairedWatch, cancelSetup: Boolean): Observable<BooleanResult> {
    return connectToWatch(
      watch = watch as WatchModel,
      cancelSetup = cancelSetup,
      removeConfig = true,
      force = false,
    )
  }

  // The caller chooses cancelSetup and removeConfig, while force stays false.
  override fun unpairWatch(
    watch: PairedWatch,
    cancelSetup: Boolean,
    removeConfig: Boolean,
  ): Observable<BooleanResult> {
    return connectToWatch(watch as WatchModel, cancelSetup, removeConfig, false)
  }

  // Despite its name, this launches UnpairWatchCoroutine. Note that the arguments go to it in the
  // order cancelSetup, force, removeConfig, which differs from this method's parameter order.
  override fun connectToWatch(watch: WatchModel, cancelSetup: Boolean, removeConfig: Boolean, force: Boolean): Observable<BooleanResult> {
    val status: StateStore<BooleanResult> = StateStore(null)
    configScope.launch {
      UnpairWatchCoroutine(watch, this@WatchApiImpl, cancelSetup, force, removeConfig, status)()
    }
    @Suppress("UNCHECKED_CAST")
    return status.toSingle() as Observable<BooleanResult>
  }

  // The published state is first turned into a Result2 with a String error: null becomes
  // "UNINITIALIZED", and a failure becomes its enum name. Both an error and a missing MAC give
  // null. errorOnNull only decides whether a missing MAC is logged; for example, errorOnNull =
  // false with no match returns null silently.
  override fun getWatchModel(
    macAddress: String,
    errorOnNull: Boolean,
  ): WatchModel? {
    val currentValue: Result2<List<PairedWatch>, WatchApi.PairedWatchesError>? =
      pairedWatchesStatus.toCurrentFlowable().currentValue

    @Suppress("UNCHECKED_CAST")
    val pairedWatchesResult: Result2<List<PairedWatch>, String> =
      if (currentValue != null) {
        val currentError: WatchApi.PairedWatchesError? = currentValue.failureValue()
        if (currentError != null) {
          Result2.failure(currentError.toString())
        } else {
          Result2.success(currentValue.getOrNull() as List<PairedWatch>)
        }
      } else {
        Result2.failure("UNINITIALIZED")
      }

    val error: String? = pairedWatchesResult.failureValue()
    if (error == null) {
      @Suppress("UNCHECKED_CAST")
      val watches: List<WatchModel> = pairedWatchesResult.getOrNull() as List<WatchModel>
      val watch: WatchModel? = watches.firstOrNull { it.macAddress.orNull() == macAddress }

      if (errorOnNull && watch == null) {
        logger.warn { "No paired watch with MAC address $macAddress among ${watches.size} watches" }
        return null
      }
      return watch
    }
    logger.warn { "Paired watches are unavailable: $error" }
    return null
  }

  // Builds the per-node sub-models from the shared dependencies and hands them to a WatchImpl.
  // connectionStateModel comes first because its zze() stream feeds the watch faces model, the
  // tiles model and the shape and size values of the watch. versionInfoModel must exist before
  // systemUpdateModel and esimModel, which take it.
  private suspend fun createWatch(nodeId: String, configuration: ConnectionConfiguration): WatchModel {
    val connectionStateModel = WatchScreenInfoModelImpl(nodeId)
    val nodeModel = WatchDeviceInfoModelImpl(nodeId)
    val watchFaceDataSource =
      ComplicationsCommunicatorImpl(
        nodeId,
        dataClientReader,
        ioCoroutineDispatcher,
        mainCoroutineDispatcher,
        context.resources,
        registerableDataClient,
        capabilityManager,
      )
    // Takes the first locale of the current resources configuration. The !! throws if that locale
    // list is empty.
    val locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)!!
    val watchFacesModel =
      WatchFacesModelImpl(
        context,
        nodeId,
        watchFacesCommunicator,
        mainCoroutineDispatcher,
        ioCoroutineDispatcher,
        editingSessionIoProvider,
        locale,
        context.resources,
        watchFaceDataSource,
        complicationStatesParser,
        connectionStateModel.zze(),
        sdkConfiguration.memoryOptimizationConfiguration,
        featureFlags,
        photosCommunicator,
      )
    // The registry holds one handler per model type; the new model is handed to it.
    val injectorRegistry = ServiceRegistry
    // The registry is initialized before its map is read. The call is repeated before the second
    // lookup below.
    injectorRegistry.ensureInitialized()
    @Suppress("UNCHECKED_CAST")
    val watchFacesInjector =
      (injectorRegistry.injectorHolder.getMap()[WatchFacesModelImpl::class.java] as Provider<*>?)?.get() as ValueSink<WatchFacesModelImpl>?
        ?: throw IllegalArgumentException("Invalid type")
    watchFacesInjector.accept(watchFacesModel)

    val tilesModel =
      PeerTilesModel(
        nodeId,
        tilesCommunicator,
        ioCoroutineDispatcher,
        orderedBackgroundExecutor,
        context.resources,
        connectionStateModel.zze(),
        mainCoroutineDispatcher,
        sdkConfiguration.memoryOptimizationConfiguration,
      )
    val dataItemModel =
      BatteryStatisticsClient(nodeId, dataClientReader, registerableDataClient, mainCoroutineDispatcher, clock)
    injectorRegistry.ensureInitialized()
    @Suppress("UNCHECKED_CAST")
    val dataItemInjector =
      (injectorRegistry.injectorHolder.getMap()[BatteryStatisticsClient::class.java] as Provider<*>?)?.get() as ValueSink<BatteryStatisticsClient>?
        ?: throw IllegalArgumentException("Invalid type")
    dataItemInjector.accept(dataItemModel)

    val notificationNodeConfig = LockScreenModelImpl(nodeId)
    // This model is keyed by the configuration's address, which may be null, rather than by the
    // node id.
    val notificationDeviceConfig = ActiveUnlockModelImpl(configuration.address)
    val notificationsModel =
      CompanionSettingsModelsImpl(
        nodeId,
        settingManager,
        auditRecording,
        mainCoroutineDispatcher,
        notificationFilteringModel,
        notificationNodeConfig,
        notificationDeviceConfig,
      )
    val versionInfoModel = VersionInfoModelImpl(nodeId)
    val updateNodeConfig = LicenseDataItemFetcherImpl(nodeId)
    val systemUpdateModel = LicensesModelImpl(nodeId, versionInfoModel, updateNodeConfig)
    val appsModel = GoogleAccountsModel(nodeId)
    // register(), initialize() and startObserving() run here, while the watch is being built. That
    // is before updateWatchModels() launches WatchImpl.initialize().
    appsModel.register()
    val settingsModel = PhoneSwitchingModel(nodeId)
    settingsModel.register()
    val batteryModel = WearRestoreModelImpl(nodeId)
    batteryModel.initialize()
    val wifiModel = WifiSetupController(nodeId)
    val accountsModel = AssistantSetupController(nodeId)
    val esimModel =
      EsimModel(
        nodeId,
        esimCommunicator,
        provisioningFlowFactory,
        activationEventChannelProvider,
        nonPrimaryIccidsEventChannelProvider,
        carrierConfigurationProvider,
        mainCoroutineDispatcher,
        esimProfileNicknameManager,
        esimProfileCacheManager,
        sdkConfiguration.esimConfiguration,
        deviceInfoMapStreamProvider,
        versionInfoModel.versionInfo,
        odsaManager,
        backgroundDispatcher,
      )
    esimModel.startObserving()
    val cellularModel = DeviceUsageMetricsModelImpl(nodeId, coroutineDispatcher)
    val featureModel = FinderModelImpl(nodeId)

    // A configuration without a name throws NullPointerException here, so no watch is created for
    // it.
    val name: String = configuration.name!!
    val address: String? = configuration.address
    val associationManager = cdmAssociationManager
    val nodeDeviceInfoManager = deviceInfoManager
    val packageManager = context.packageManager

    // The type is resolved before the WatchImpl is built, which may fall back to the
    // restriction-based guess described in resolveConnectionType().
    val connectionType: ConnectionType = resolveConnectionType(configuration)

    return WatchImpl(
      nodeId,
      name,
      address,
      process,
      sdkConfiguration,
      nodeClient,
      connectionClient,
      callerCoroutineScope,
      associationManager,
      nodeDeviceInfoManager,
      mainCoroutineDispatcher,
      nodeModel,
      bluetoothStatusMonitor,
      packageManager,
      bluetoothAdapter,
      watchSetupStatusModel,
      featureFlags,
      talveRiaListenerManager,
      connectionType,
      configuration.isValidConfiguration(),
      connectionStateModel.zze().map { it.isCircular },
      connectionStateModel.zze().map { it.screenDimensions },
      watchFacesModel,
      tilesModel,
      notificationsModel,
      dataItemModel,
      versionInfoModel,
      appsModel,
      esimModel,
      systemUpdateModel,
      calendarSyncModel,
      settingsModel,
      wifiModel,
      batteryModel,
      accountsModel,
      featureModel,
      cellularModel,
    )
  }

  // Passes the MAC addresses of the current watches to both the connection-type store and the
  // setup-status store, so each can drop entries for watches that are gone.
  private suspend fun removeObsoleteWatchStates(macAddresses: List<String>) {
    logger.debugOrVerbose { "Updating connection types and setup statuses of the paired watches" }
    connectionTypeModel.cleanObsoleteConnectionTypes(macAddresses)
    watchSetupStatusModel.removeObsoleteSetupStatuses(macAddresses)
  }

  // A type stored for the MAC wins. Without a MAC or a stored type, it falls back as follows: null
  // restrictions give TETHERED; restrictions with any allowed data item filter path containing
  // "setup/restricted" give RESTRICTED; anything else gives UNTETHERED. For example, a filter path
  // "/setup/restricted/x" gives RESTRICTED. The fallback is only logged, not saved.
  private suspend fun resolveConnectionType(connectionConfiguration: ConnectionConfiguration): ConnectionType {
    val mac: String? = connectionConfiguration.address

    return mac?.let { connectionTypeModel.getConnectionType(it) } ?: run {
      val type: ConnectionType =
        if (connectionConfiguration.restrictions != null) {
          val filterPaths: List<String>? =
            connectionConfiguration.restrictions
              ?.allowedDataItemFilters
              ?.mapNotNull { it.uri.path }

          // Filters whose URI has no path are skipped. A null filter list counts as not
          // restricted, which yields UNTETHERED.
          val isRestricted: Boolean =
            filterPaths?.any { path -> path.contains("setup/restricted") }
              ?: false

          if (isRestricted) {
            ConnectionType.RESTRICTED
          } else {
            ConnectionType.UNTETHERED
          }
        } else {
          ConnectionType.TETHERED
        }
      logger.warn { "No stored connection type, falling back to $type" }
      type
    }
  }

  // Returns the watches in map order, or an empty list when no watch remains. Every change to
  // watchesByNodeId happens while holding statusMutex.
  private suspend fun updateWatchModels(connectionConfigurations: List<ConnectionConfiguration>): List<WatchModel> {
    statusMutex.lock()
    try {
      // With no configurations at all, every known watch gets a cleanup launch, and the map is
      // emptied.
      if (connectionConfigurations.isEmpty()) {
        logger.info { "No watch configurations found" }
        watchesByNodeId.values.forEach { watch: WatchModel ->
          configScope.launch { (watch as WatchImpl).cleanup() }
        }
        watchesByNodeId.clear()
        return emptyList()
      }
      // Begins with every known node id. Each configuration seen removes its id, so the ids left
      // over are stale. For example, with known ids {A, B} and configurations [B, C]: C is
      // created, A is removed, and the result is [B, C].
      val nodeTokens: MutableSet<String> = watchesByNodeId.keys.toMutableSet()
      connectionConfigurations.forEach { configuration: ConnectionConfiguration ->
        val nodeId: String = configuration.nodeId ?: return@forEach
        // If two configurations share a node id, only the first one creates a watch.
        if (watchesByNodeId[nodeId] == null) {
          logger.info { "Found new watch configuration: $configuration" }
          // A missing setup status is filled in before the watch is built, so the new watch sees a
          // stored status.
          ensureSetupStatus(configuration)
          val watch: WatchModel = createWatch(nodeId, configuration)
          watchesByNodeId[nodeId] = watch
          // initialize runs later on the main dispatcher, possibly after this function has
          // returned and released the mutex.
          configScope.launch { (watch as WatchImpl).initialize() }
        }
        nodeTokens.remove(nodeId)
      }
      // Nodes left over no longer have a configuration.
      nodeTokens.forEach { nodeId: String ->
        logger.info { "Removing watch without configuration: $nodeId" }
        // remove() returns the dropped model, so cleanup is launched only for watches that were
        // actually in the map.
        watchesByNodeId.remove(nodeId)?.let { watch: WatchModel ->
          configScope.launch { (watch as WatchImpl).cleanup() }
        }
      }
      // This case is reached when configurations exist but none of them has a node id.
      if (watchesByNodeId.isEmpty()) {
        logger.warn { "No paired watches" }
        return emptyList()
      }

      logger.info { "Paired watches: ${watchesByNodeId.size}" }
      // mutableMapOf keeps insertion order, so existing watches keep their position and new ones
      // are appended. This keeps the comparison in awaitReady() stable across refreshes.
      return watchesByNodeId.values.toList()
    } finally {
      // Unlocking in finally keeps a throwing createWatch() from leaving the mutex held. Kotlin's
      // Mutex is not reentrant, so a held lock would block every later refresh.
      statusMutex.unlock()
    }
  }

  // Configurations without an address are skipped, and an existing status is never overwritten. A
  // watch first seen without a stored status is therefore recorded as FINISHED, not as still in
  // setup.
  private suspend fun ensureSetupStatus(configuration: ConnectionConfiguration) {
    val mac: String = configuration.getAddress() ?: return
    val macStatus: WatchSetupStatus? = watchSetupStatusModel.setupStatus(mac)
    if (macStatus == null) {
      logger.warn { "Missing setup status for $configuration, marking it as finished" }
      watchSetupStatusModel.saveSetupStatus(mac, WatchSetupStatus.FINISHED)
    }
  }

  companion object {
    /**
     * This is the delay awaitReady() waits before retrying after a failed configuration load.
     */
    internal val DEFAULT_TIMEOUT: Duration = 60.toDuration(DurationUnit.SECONDS)
  }
}
