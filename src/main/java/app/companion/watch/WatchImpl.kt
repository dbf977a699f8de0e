/*
 * Represents one paired watch, identified by peerId, and tracks whether it is reachable over
 * Bluetooth, through the cloud or not at all, alongside device details and the feature models
 * handed in at construction. initialize registers a connected-nodes listener, fetches the node
 * list once and again after a delay, and forwards listener-manager events for the watch's address
 * into talveRiaEventStream. Every node list goes through updateConnectedNodes into one held
 * ConnectionState, which isConnected and networkConnectionType read. cleanup undoes initialize so
 * it can run again. The one-off lookups return an Observable at once and fill it from a coroutine
 * when the answer arrives.
 */
package app.companion.watch

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import assistant.GoogleAssistantModel
import battery.BatteryModel
import calendar.CalendarSyncModel
import com.google.android.gms.internal.wear_companion.zzapq
import com.google.android.gms.internal.wear_companion.ScopeHolder
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.identityHash
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagPairs
import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.gms.internal.wear_companion.LatestValueStore
import com.google.android.gms.internal.wear_companion.RestoreModel
import com.google.android.gms.internal.wear_companion.BluetoothStatusMonitor
import com.google.android.gms.internal.wear_companion.TalveRiaEvent
import com.google.android.gms.internal.wear_companion.zzbcu
import com.google.android.gms.internal.wear_companion.FlowConversions.toSharedFlowable
import com.google.android.gms.internal.wear_companion.PlayServicesVersionCheck
import com.google.android.gms.internal.wear_companion.NodeLookup
import com.google.android.gms.internal.wear_companion.SessionComponent
import com.google.android.gms.internal.wear_companion.CurrentProcessCode
import com.google.android.gms.internal.wear_companion.PhoneSwitchingModel
import com.google.android.gms.internal.wear_companion.PhoneSwitchingService
import com.google.android.gms.internal.wear_companion.RequestHandler
import com.google.android.gms.internal.wear_companion.WatchModel
import com.google.android.gms.internal.wear_companion.WatchFacesModelImpl
import com.google.android.gms.internal.wear_companion.WifiSetupController
import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel
import com.google.android.libraries.wear.companion.finder.FinderModel
import com.google.android.libraries.wear.companion.process.SdkProcess
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType
import com.google.common.base.Optional
import app.style.SdkConfigurationProvider
import esim.EsimModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.seconds
import licenses.LicensesModel
import model.AccountsModel
import reactive.Disposable
import reactive.Observable
import reactive.StateFlow
import result.Result2
import screen.ScreenDimensions
import settings.SettingsModel
import setupstatus.WatchSetupStatusModel
import version.VersionInfoModel
import wear.process.toCode

/** Concrete implementation of [WatchModel] */
@SuppressLint("RestrictedApi")
internal class WatchImpl(
  override val peerId: String,
  private val connectionConfigName: String,
  private val connectionMacAddress: String?,
  process: SdkProcess,
  private val sdkConfiguration: SdkConfigurationProvider,
  internal val nodeClient: NodeClient,
  internal val connectionClient: ConnectionClient,
  private val callerCoroutineScope: ScopeHolder,
  private val cdmAssociationManager: CompanionDeviceAssociator,
  private val deviceInfoManager: NodeLookup,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  internal val watchDeviceInfoModel: RequestHandler,
  private val bluetoothStatusMonitor: BluetoothStatusMonitor,
  internal val packageManager: PackageManager,
  private val bluetoothAdapter: BluetoothAdapter,
  private val watchSetupStatusModel: WatchSetupStatusModel,
  private val featureFlags: SessionComponent,
  internal val talveRiaListenerManager: zzbcu,
  override val connectionType: ConnectionType,
  private val emulator: Boolean,
  override val isCircular: Observable<Boolean>,
  override val screenDimensions: Observable<ScreenDimensions>,
  override val watchFacesModel: WatchFacesModelImpl,
  override val tilesModel: TilesModel,
  override val settingsModel: SettingsModel,
  override val batteryModel: BatteryModel,
  override val versionInfoModel: VersionInfoModel,
  override val googleAccountsModel: AccountsModel,
  override val esimModel: EsimModel,
  override val licensesModel: LicensesModel,
  override val calendarSyncModel: CalendarSyncModel,
  override val phoneSwitchingModel: PhoneSwitchingModel,
  override val wifiConnectionModel: WifiSetupController,
  private val restoreModel: RestoreModel,
  override val googleAssistantModel: GoogleAssistantModel,
  override val finderModel: FinderModel,
  override val deviceUsageMetricsModel: DeviceUsageMetricsModel,
) : WatchModel {
  // The first element is passed as the Android log tag and the second as a prefix on every line,
  // so both lengths shrink the chunk size the log helpers compute.
  internal val logTags: Array<String> =
    TagPairs.pairBuilder.buildTagPair("WatchImpl", "[$peerId]:${process.toCode()}")

  // Computed once in init, so toString returns the same text for the object's whole life without
  // rebuilding the string.
  private val description: String

  init {
    // The identity hash tells apart two instances for the same peerId, for example one per
    // process, in log and debug output.
    val processTag = "${CurrentProcessCode.get()}:${this.identityHash}"
    description = "WatchImpl($peerId)@$processTag"
  }

  // The listener is kept in a field because cleanup must pass this same instance to
  // removeConnectedNodesListener; a new lambda there would not match the registered one.
  val connectedNodesListener: NodeClient.OnConnectedNodesListener =
    NodeClient.OnConnectedNodesListener { nodes ->
      handleConnectedNodes(nodes)
    }

  // With replay 1 and DROP_OLDEST, tryEmit never suspends or fails: a new event replaces the
  // buffered one, and a late subscriber still gets the latest event.
  private val talveRiaFlow =
    MutableSharedFlow<TalveRiaEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  // Starts DISCONNECTED and changes only through updateConnectedNodes, so before the first node
  // list arrives the watch reads as disconnected.
  private val connectionStateHolder = LatestValueStore(ConnectionState.DISCONNECTED)

  /** Whether the watch setup is in a state from which it can be resumed. */
  override val canResumeSetup: StateFlow<Boolean> by
    lazy(LazyThreadSafetyMode.NONE) {
      // Built on first access, and the address is resolved at that moment; Eagerly sharing then
      // keeps collecting. A status of STARTED or ABORTED yields true, anything else false.
      watchSetupStatusModel
        .getSetupStatus(connectionMacAddress ?: bluetoothAdapter.address)
        .map { status -> status in ABORT_STATUSES }
        .toSharedFlowable(SharingStarted.Eagerly, EmptyCoroutineContext)
    }

  // Set by initialize only when an address is available, and disposed in cleanup.
  private var talveRiaSubscription: Disposable? = null

  // Non-null from the first initialize until cleanup; both methods test it to decide whether to
  // act.
  private var initJob: Job? = null

  // Filled on first read of talveRiaEventStream and reused afterwards.
  private var talveRiaEvents: StateFlow<TalveRiaEvent>? = null

  override fun isEmulator() = emulator

  // This name is also the key that isConnectionEnabled, enableConnection and disableConnection
  // pass to connectionClient.
  override val nodeId: String
    get() = connectionConfigName

  // These three getters return models already passed in, typed as the names the interface expects.
  override val settingsModels: PhoneSwitchingService
    get() = phoneSwitchingModel

  override val featureModels: wifi.WifiConnectionModel
    get() = wifiConnectionModel

  override val deviceModels: RestoreModel
    get() = restoreModel

  // Every value comes from connectionStateHolder, so callers see changes made by
  // updateConnectedNodes.
  override fun isConnected(): StateFlow<ConnectionState> = connectionStateHolder.toCurrentFlowable()

  override val setupStatus: StateFlow<WatchSetupStatus?>
    get() {
      // Each access builds a new stream. If both connectionMacAddress and the adapter address are null, the
      // !! below throws NullPointerException.
      val deviceAddress = connectionMacAddress ?: bluetoothAdapter.address
      return watchSetupStatusModel.getSetupStatus(deviceAddress!!)
        .toSharedFlowable(SharingStarted.Eagerly, EmptyCoroutineContext)
    }

  override val talveRiaEventStream: StateFlow<TalveRiaEvent>
    get() {
      // Caching means every caller shares one shared stream over talveRiaFlow instead of each read
      // starting a new collection.
      if (talveRiaEvents == null) {
        talveRiaEvents = talveRiaFlow.toSharedFlowable(SharingStarted.Eagerly, EmptyCoroutineContext)
      }
      return talveRiaEvents!!
    }

  override val macAddress: Optional<String>
    get() = Optional.fromNullable(connectionMacAddress)

  @get:SuppressLint("MissingPermission")
  override val displayName: String
    get() {
      // Resolution order: Bluetooth alias on API 30 and above, else connectionConfigName. Below
      // API 30 a known MAC still falls back to the config name, because the alias branch is
      // skipped.
      val address = connectionMacAddress
      if (address == null) {
        logi { "MAC address not available. Falling back to connection config" }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val alias =
          try {
            // getRemoteDevice rejects a malformed address with IllegalArgumentException, and
            // reading the alias can need a Bluetooth permission, hence the two catches that both
            // yield null.
            bluetoothAdapter.getRemoteDevice(address).alias
          } catch (e: SecurityException) {
            loge(e) { "Failed to get alias due to missing permission" }
            null
          } catch (e: IllegalArgumentException) {
            loge(e) { "Invalid bluetooth address." }
            null
          }
        // A null alias, whether from a caught exception or none being set, falls through to the
        // warning and the config name.
        if (alias != null) {
          return alias
        }
        logw { "Failed to obtain alias. Falling back to connection config" }
      }
      return connectionConfigName
    }

  override fun getManufacturerName(): Observable<String?> {
    // The Observable is returned before the lookup finishes. It is completed on the main
    // dispatcher once the watch's device info has arrived. Every call starts a fresh lookup.
    val result = StateStore<String>(null)
    // A fresh scope is created per call and is not tied to initJob, so cleanup does not cancel a
    // lookup still waiting.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      result.setValue(
        watchDeviceInfoModel.awaitManufacturerName()
      )
    }
    return result.toSingle()
  }

  override fun getProductName(): Observable<String?> {
    // Completes once the watch's device info has arrived.
    val result = StateStore<String>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      result.setValue(
        watchDeviceInfoModel.awaitProductName()
      )
    }
    return result.toSingle()
  }

  override fun getAndroidId(): Observable<Long?> {
    val result = StateStore<Long>(null)
    // Unlike the other getters, this asks deviceInfoManager by peerId rather than waiting on
    // watchDeviceInfoModel.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      result.setValue(deviceInfoManager.getAndroidId(peerId))
    }
    return result.toSingle()
  }

  override fun getHardwareColor(): Observable<String?> {
    // Completes once the watch's device info has arrived.
    val result = StateStore<String>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      result.setValue(
        watchDeviceInfoModel.awaitHardwareColor()
      )
    }
    return result.toSingle()
  }

  override val networkConnectionType: Observable<NetworkConnectionType?>
    get() {
      val result = StateStore<NetworkConnectionType>(null)
      CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
        val type =
          try {
            // The held state is read once when the coroutine runs, so the answer reflects the
            // connection at that moment and does not update later; a null value counts as
            // DISCONNECTED.
            when (connectionStateHolder.getValue() ?: ConnectionState.DISCONNECTED) {
              ConnectionState.DISCONNECTED -> NetworkConnectionType.NOT_CONNECTED
              ConnectionState.BLUETOOTH -> NetworkConnectionType.BLUETOOTH
              ConnectionState.CLOUD ->
                // isNodeActiveNetworkMetered needs a recent enough GMS version.
                if (!PlayServicesVersionCheck.isAtLeast(packageManager, 231912000L)) {
                  logw { "GMS too old for isNodeActiveNetworkMetered" }
                  NetworkConnectionType.UNSUPPORTED_API
                } else {
                  // Metered maps to LTE, unmetered to WIFI; any failure (a null result included)
                  // becomes UNKNOWN.
                  zzapq.zzb(nodeClient.isNodeActiveNetworkMetered(peerId))
                    .mapCatching { it ?: error("Received a null result when a value was required.") }
                    .fold(
                      { if (it) NetworkConnectionType.LTE else NetworkConnectionType.WIFI },
                      {
                        loge(it) { "isNodeActiveNetworkMetered failure" }
                        NetworkConnectionType.UNKNOWN
                      },
                    )
                }
            }
          } catch (e: Exception) {
            // Any exception thrown while choosing the type, including from the version check or
            // the node client call, ends as UNKNOWN so the Observable is always filled.
            loge(e) { "Failure while trying to load NetworkConnectionType" }
            NetworkConnectionType.UNKNOWN
          }
        result.setValue(type)
      }
      return result.toSingle()
    }

  /** Waits before fetching the connected nodes again. */
  private suspend fun delayedFetchNodes() {
    // Fetching 10 seconds later gives a connection change time to show in the node list before it
    // is read again.
    delay(retryDelay)
    fetchConnectedNodes()
  }

  private suspend fun fetchConnectedNodes() {
    // A failed fetch leaves the state unchanged; a null list is treated as empty, which sets
    // DISCONNECTED.
    zzapq.zzb(nodeClient.connectedNodes)
      .onSuccess { nodes -> updateConnectedNodes(nodes ?: emptyList()) }
      .onFailure { exception -> logw(exception) { "Failed to update connected nodes" } }
  }

  // Listener callbacks and direct fetches share updateConnectedNodes, so both paths apply the same
  // rules.
  private fun handleConnectedNodes(nodes: List<Node>) {
    logd { "onConnectedNodes" }
    updateConnectedNodes(nodes = nodes)
  }

  private fun updateCompanionConnection(status: ConnectionState) {
    // Both conditions are needed: without fast reconnect the association is left alone, and
    // without a MAC there is nothing to update. CLOUD and DISCONNECTED both count as not Bluetooth
    // connected.
    if (sdkConfiguration.connectConfiguration.fastReconnectEnabled && connectionMacAddress != null) {
      val isBluetoothConnected = (status == ConnectionState.BLUETOOTH)
      // Update the CDM association to match the connection state
      cdmAssociationManager.updateConnection(connectionMacAddress, isBluetoothConnected)
    }
  }

  /** Update the connected node status */
  fun updateConnectedNodes(nodes: List<Node>) {
    // An empty list, or one without peerId, leaves DISCONNECTED. If peerId appears more than once,
    // the last entry decides; a nearby entry gives BLUETOOTH, otherwise CLOUD.
    var status = ConnectionState.DISCONNECTED

    for (node in nodes) {
      if (node.id == peerId) {
        status = if (node.isNearby) ConnectionState.BLUETOOTH else ConnectionState.CLOUD
      }
    }
    // The CDM association is only updated here when the package version check fails.
    if (!PlayServicesVersionCheck.isAtLeast(packageManager, 222412000L)) {
      updateCompanionConnection(status)
    }
    // Writing only on change avoids repeated log lines and redundant updates when the same node
    // list arrives twice.
    if (status != connectionStateHolder.getValue()) {
      logi { "connection type changed ${connectionStateHolder.getValue()} -> $status" }
      connectionStateHolder.setValue(status)
    }
  }

  override fun isConnectionEnabled(): Observable<Result2<Boolean, Unit>?> {
    val result = StateStore<Result2<Boolean, Unit>>(null)
    // The first config whose name equals nodeId decides; a null config list or no match gives
    // failure(Unit), as does a failed call. This runs in the caller's scope, not on the main
    // dispatcher.
    callerCoroutineScope.scope.launch {
      // The watch's stored connection configuration (named nodeId) says whether it is enabled.
      result.setValue(
        zzapq.zzb(connectionClient.configs).fold(
          { configs ->
            configs?.firstOrNull { it.name == nodeId }?.let { Result2.success<Boolean, Unit>(it.isEnabled) }
              ?: Result2.failure(Unit)
          },
          {
            logw(it) { "isConnectionEnabled for $nodeId failed" }
            Result2.failure(Unit)
          },
        )
      )
    }
    return result.toSingle()
  }

  override fun enableConnection(): Observable<SuccessOrFailure?> {
    val result = StateStore<SuccessOrFailure>(null)
    callerCoroutineScope.scope.launch {
      // The result is set before the delayed refresh, so the Observable completes about 10 seconds
      // before the connection state is fetched again.
      zzapq.zzb(connectionClient.enableConnection(nodeId))
        .onSuccess { result.setValue(SuccessOrFailure.SUCCESS) }
        .onFailure {
          logw(it) { "enable connection for $nodeId failed" }
          result.setValue(SuccessOrFailure.FAILURE)
        }
      // The connected nodes are fetched again after either outcome.
      delayedFetchNodes()
    }
    return result.toSingle()
  }

  override fun disableConnection(): Observable<SuccessOrFailure?> {
    val result = StateStore<SuccessOrFailure>(null)
    callerCoroutineScope.scope.launch {
      // Same flow as enableConnection: result first, then a delayed refresh of connected nodes.
      zzapq.zzb(connectionClient.disableConnection(nodeId))
        .onSuccess { result.setValue(SuccessOrFailure.SUCCESS) }
        .onFailure {
          logw(it) { "disable connection for $nodeId failed" }
          result.setValue(SuccessOrFailure.FAILURE)
        }
      // The connected nodes are fetched again after either outcome.
      delayedFetchNodes()
    }
    return result.toSingle()
  }

  suspend fun cleanup() {
    logd { "cleanup" }
    // Nothing to clean up unless initialize has run
    if (initJob == null) {
      // Without this guard, calling cleanup twice or before initialize would try to remove a
      // listener that was never added.
      return
    }

    // A failed removal is only logged; the subscription and job are still torn down.
    zzapq.zzb(nodeClient.removeConnectedNodesListener(connectedNodesListener)).onFailure {
      logw(it) { "Failed to remove connected nodes listener" }
    }

    talveRiaSubscription?.dispose()

    // Resetting initJob lets a later initialize register the listener and subscription again.
    initJob?.cancel()
    initJob = null
  }

  override fun toString() = description

  /** Starts collecting connection information about the watch. */
  suspend fun initialize() {
    logd { "initialize" }
    // Repeated calls are no-ops until cleanup resets initJob. If both the MAC and adapter address
    // are null, no subscription is made and talveRiaEventStream only ever holds what talveRiaFlow
    // replays.
    if (initJob == null) {
      // Bond-loss events that the listener manager receives for this watch's address reach
      // talveRiaEventStream.
      (connectionMacAddress ?: bluetoothAdapter.address)?.let { address ->
        talveRiaSubscription =
          talveRiaListenerManager.zzd(address)
            .toSharedFlowable(SharingStarted.Eagerly, EmptyCoroutineContext)
            .subscribe { talveRiaFlow.tryEmit(it) }
      }
      // Runs in its own coroutine so that callers are not delayed.
      initJob =
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          // The listener is added before the first fetch, so a change between the two still
          // reaches updateConnectedNodes.
          nodeClient.addConnectedNodesListener(connectedNodesListener)
          fetchConnectedNodes()
          delayedFetchNodes()
        }
    }
  }

  // Long messages are split into chunks that fit into a single log entry.
  private inline fun logd(message: () -> String) {
    // The level tested depends on LogFlags.isUserBuild(). When it is false, debug lines are written whenever
    // INFO is loggable for the tag.
    if (Log.isLoggable(logTags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Each chunk leaves room for the tag, the prefix and the joining space; for example, a
      // 9-character tag and 20-character prefix give 4064 - 20 - 1 - 9 = 4034 characters per
      // chunk.
      for (chunk in message().chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $chunk")
      }
    }
  }

  private inline fun logi(message: () -> String) {
    // The message lambda runs only when the level is loggable, so expensive message text is built
    // only if it will be written.
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (chunk in message().chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], "${logTags[1]} $chunk")
      }
    }
  }

  private inline fun logw(throwable: Throwable? = null, message: () -> String) {
    if (Log.isLoggable(logTags[0], Log.WARN)) {
      for (chunk in message().chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        // Every chunk carries the throwable, so a split message repeats the stack trace once per
        // chunk.
        if (throwable != null) {
          Log.w(logTags[0], "${logTags[1]} $chunk", throwable)
        } else {
          Log.w(logTags[0], "${logTags[1]} $chunk")
        }
      }
    }
  }

  private inline fun loge(throwable: Throwable, message: () -> String) {
    if (Log.isLoggable(logTags[0], Log.ERROR)) {
      // Errors always carry a throwable, as every caller passes the caught exception.
      for (chunk in message().chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.e(logTags[0], "${logTags[1]} $chunk", throwable)
      }
    }
  }

  // Shared by all instances: the retry delay and the status sets used to classify setup progress.
  companion object {
    /** Delay before the connected nodes are fetched again. */
    private val retryDelay = 10.seconds

    private val EXIT_STATUSES: Set<SetupMessageStatus> =
      setOf(
        SetupMessageStatus.STATUS_CRITICAL_PHASE_COMPLETE,
        SetupMessageStatus.STATUS_EXITING_TO_WATCHFACE,
      )

    /**
     * Used by canResumeSetup: a watch whose setup status is in this set reports that setup can be
     * resumed.
     */
    private val ABORT_STATUSES: Set<WatchSetupStatus> =
      setOf(
        WatchSetupStatus.STARTED,
        WatchSetupStatus.ABORTED,
      )
  }
}
