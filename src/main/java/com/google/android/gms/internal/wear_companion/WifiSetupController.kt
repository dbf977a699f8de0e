/*
 * Runs Wi-Fi setup for one remote node over Wearable message paths: scanning for access points,
 * adding a network, cancelling an add and syncing credentials. Scanning goes through
 * scanStateMachine, whose start and stop callbacks send START_SCAN or STOP_SCAN and register or
 * remove messageReceivedListener, which turns scan-status messages into Success or Failed states.
 * Adding publishes Adding, then launches a main-dispatcher coroutine that suspends in
 * requestAddNetwork until a result listener or a send-failure handler resumes it. Scan and add
 * state changes go through stateLock. The lateinit dependencies are filled by the injector in
 * init, and the methods rely on them.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.wificonnection.ConnectionError
import com.google.android.libraries.wear.companion.wificonnection.Security
import com.google.android.libraries.wear.companion.wificonnection.WifiScanningFailureReason
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.protobuf.Int32Value
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import wifi.AccessPointInfo
import wifi.AddNetworkResult
import wifi.ScanState
import wifi.SyncResult
import wifi.WifiNetworkCredential

/**
 * Every message this controller sends is addressed to nodeId, and every listener it registers is
 * keyed only by message path.
 */
internal class WifiSetupController(
  private val nodeId: String,
) : wifi.WifiConnectionModel {

  /**
   * Read only by isSetupComplete; reading it before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var setupStateInternal: SetupState

  /**
   * Set to true only after an add request resolves to Success, and always while stateLock is held.
   */
  private var setupFinished: Boolean = false

  override val isSetupComplete: Boolean
    get() =
      synchronized(stateLock) {
        // Setup counts as complete once either a network was added here or the shared sync step
        // reached SUCCESS.
        setupFinished || setupStateInternal.stepResult.value == ConnectedWifiSyncingState.SUCCESS
      }

  // Updates to the wifiScanning/wifiAdding state should be guarded by this lock.
  private val stateLock = Any()

  // Injected by the service registry in init.
  lateinit var messageClientSender: MessageSender
  /**
   * Path-keyed listener registry, used to attach and detach the scan-status and add-result
   * listeners.
   */
  lateinit var messageClientReceiver: MessageListenerRegistry
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder
  lateinit var wifiSyncController: WifiSyncGmsController
  lateinit var eventLogger: EventLoggerFactory

  init {
    // Looks up the injector registered for this class and fills in the lateinit dependencies.
    ServiceRegistry.ensureInitialized()
    // A missing map entry or a null provider throws IllegalArgumentException, so construction
    // fails without a registered injector.
    val factory: ValueSink<*> =
      (ServiceRegistry.injectorHolder.getMap()[WifiSetupController::class.java]?.get() as ValueSink<*>?)
        ?: throw IllegalArgumentException("Invalid type")
    // Unchecked cast; the map is keyed by this class, so the entry is treated as a sink for this
    // type.
    val setupFactory = factory as ValueSink<WifiSetupController>
    setupFactory.accept(this)
  }

  /*
   * WifiScan
   */

  private val scanStateMachine: BehaviorSubjectState<ScanState> =
    BehaviorSubjectState(::startScanNetworks, ::stopScanNetworks, ScanState.NotScanning)

  /**
   * The scan state starts at NotScanning, and startScanNetworks and stopScanNetworks are passed to
   * the machine as its two callbacks.
   */
  override val wifiScanningState: reactive.StateFlow<ScanState> =
    // The machine starts at NotScanning and is only set to non-null states.
    @Suppress("UNCHECKED_CAST")
    synchronized(stateLock) { scanStateMachine.asStream() as reactive.StateFlow<ScanState> }

  /*
   * WifiAdd
   */

  private val addingStateMachine: LatestValueStore<AddNetworkResult> =
    LatestValueStore(AddNetworkResult.Idle)

  /**
   * Assigned only in addWifiNetwork; cancelAddingWifiNetwork cancels it only while the state is
   * Adding.
   */
  private lateinit var addingJob: Job

  /**
   * Starts at Idle; collectors see each value set on addingStateMachine.
   */
  override val wifiAddingState: reactive.StateFlow<AddNetworkResult> = addingStateMachine.toCurrentFlowable()

  /*
   * Listeners
   */

  private val messageReceivedListener =
    MessageClient.OnMessageReceivedListener { messageEvent ->
      if (Log.isLoggable(TAG, Log.INFO)) {
        "onMessageReceived ${messageEvent.path}".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
      }
      // Only the scan-status path is handled; messages on any other path are logged and ignored.
      when (messageEvent.path) {
        WifiMessagePaths.ScanStatusPath.path -> {
          // Parsing happens outside the lock. A null result, meaning an unparseable payload, is
          // published as ScanState.Failed.
          val accessPoints = parseAccessPoints(messageEvent)
          // Updated under stateLock so it serializes with start, stop and retry.
          synchronized(stateLock) {
            scanStateMachine.setValue(
              if (accessPoints != null) ScanState.Success(accessPoints)
              else ScanState.Failed(WifiScanningFailureReason.FETCH_ACCESS_POINTS_FAILED)
            )
          }
        }
      }
    }

  /**
   * Sends an add network request to the node and suspends until the result arrives or the request
   * fails to send.
   *
   * @param networkInfo [WifiNetworkCredential] desired network to add to.
   * @param label [String] label sent with the request.
   */
  private suspend fun requestAddNetwork(
    networkInfo: WifiNetworkCredential,
    label: String?,
  ): AddNetworkResult = suspendCancellableCoroutine { continuation ->
    val listener = AddNetworkMessageListener(this, continuation)

    /*
     * Send add request.
     */
    val addNetworkRequest =
      WifiNetworkSettings.newBuilder()
        .apply {
          // The label argument travels in the request's password field.
          setPassword(label)
          setSsid(networkInfo.ssid)
          setHiddenNetwork(networkInfo.hidden)
          // The when has no else, so every Security constant must map here; for example, PSK
          // becomes SECURITY_PSK.
          setSecurity(
            when (networkInfo.security) {
              Security.WEP -> WifiSecurityType.SECURITY_WEP
              Security.PSK -> WifiSecurityType.SECURITY_PSK
              Security.EAP -> WifiSecurityType.SECURITY_EAP
              Security.NONE -> WifiSecurityType.SECURITY_NONE
              Security.OWE -> WifiSecurityType.SECURITY_OWE
              Security.SAE -> WifiSecurityType.SECURITY_SAE
            })
        }
        .build()
    // The result listener is registered before the request is sent, so a reply that arrives
    // quickly is not lost.
    messageClientReceiver.addListener(WifiMessagePaths.ADD_NETWORK_RESULT.path, listener)
    // A null send result is treated as FAILURE.
    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.ADD_NETWORK.path, addNetworkRequest.toByteArray(), null)
      // On a send failure the listener is removed before the failure is resumed, so no stale
      // listener stays registered.
      .subscribe { result -> AddNetworkFailureHandler(this, listener, continuation)(result ?: SuccessOrFailure.FAILURE) }

    // If the waiting coroutine is cancelled, for example through addingJob.cancel(),
    // AddNetworkCancelHandler is invoked with this controller and the listener.
    continuation.invokeOnCancellation(AddNetworkCancelHandler(this, listener))
  }

  /**
   * Parses an incoming message containing a list of access points and converts to List of
   * [AccessPointInfo].
   *
   * @param messageEvent [MessageEvent] containing an access point list proto.
   * @return [List] of [AccessPointInfo], or null if the proto cannot be parsed.
   */
  private fun parseAccessPoints(messageEvent: MessageEvent) = try {
    // parseFrom throws InvalidProtocolBufferException on malformed bytes; the catch below turns
    // that into null.
    val accessPointListProto = AccessPointList.parseFrom(messageEvent.data)
    // EAP networks are dropped here. For example, a list of [PSK, EAP, NONE] yields two entries,
    // so the EAP branch below is not reached for these entries.
    accessPointListProto.accessPointList
      .filter { it.security != AccessPointSecurity.SECURITY_EAP }
      .map { accessPointProto ->
        val networkInfo =
          WifiNetworkCredential(
            ssid = accessPointProto.ssid,
            security = when (accessPointProto.security) {
              AccessPointSecurity.SECURITY_WEP -> Security.WEP
              AccessPointSecurity.SECURITY_PSK -> Security.PSK
              AccessPointSecurity.SECURITY_EAP -> Security.EAP
              AccessPointSecurity.SECURITY_NONE -> Security.NONE
              AccessPointSecurity.SECURITY_OWE -> Security.OWE
              AccessPointSecurity.SECURITY_SAE -> Security.SAE
              // An unknown security type is logged and then treated as an open (NONE) network.
              AccessPointSecurity.SECURITY_UNKNOWN -> {
                if (Log.isLoggable(TAG, Log.WARN)) {
                  "Security unknown for access point: ${accessPointProto.ssid}"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
                }
                Security.NONE
              }
            },
          )

        // The proto's isConnected flag becomes alreadyConnect, and the saved flag and signal
        // strength are copied unchanged.
        AccessPointInfo(
          networkCredential = networkInfo,
          alreadyConnect = accessPointProto.isConnected,
          isSaved = accessPointProto.isSaved,
          signalStrength = accessPointProto.signalStrength,
        )
      }
  } catch (pe: com.google.protobuf.InvalidProtocolBufferException) {
    if (Log.isLoggable(TAG, Log.WARN)) {
      "Unable to parse access point result list proto"
        .chunked(4064 - TAG.length)
        .forEach { Log.w(TAG, it) }
    }
    // A null result is published by the listener as Failed(FETCH_ACCESS_POINTS_FAILED).
    null
  }

  private fun startScanNetworks() {
    // The state becomes Scanning before the message is sent, and the scan results are listened
    // for from then on. A send failure ends the scan as START_SCAN_FAILED, from which it can be
    // retried.
    synchronized(stateLock) { scanStateMachine.setValue(ScanState.Scanning) }
    // The listener is added on every start, including retries from Failed.
    messageClientReceiver.addListener(WifiMessagePaths.ScanStatusPath.path, messageReceivedListener)
    // The payload is the scan duration in whole seconds, wrapped as Int32Value; for example, a
    // 30-second duration sends 30.
    val message = Int32Value.of(WifiLog.scanDuration.inWholeSeconds.toInt())
    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.START_SCAN.path, message.toByteArray(), null)
      .subscribe { result ->
        if (result?.isSuccess() != true) {
          // Both a null result and a non-success result count as a failed send.
          if (Log.isLoggable(TAG, Log.ERROR)) {
            "Start scan message failed to send.".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
          }
          synchronized(stateLock) {
            scanStateMachine.setValue(ScanState.Failed(WifiScanningFailureReason.START_SCAN_FAILED))
          }
        }
      }
  }

  private fun stopScanNetworks() {
    if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Stopping scanning networks.".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
    }
    synchronized(stateLock) {
      // When already NotScanning it returns early, so no STOP_SCAN is sent and the listener stays
      // as it is.
      if (scanStateMachine.currentValue == ScanState.NotScanning) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          "Scanning state: NotScanning. No action required."
            .chunked(4064 - TAG.length)
            .forEach { Log.w(TAG, it) }
        }
        return
      }

      // The state changes before the stop message is sent, and the send result is only logged,
      // never published.
      scanStateMachine.setValue(ScanState.NotScanning)
    }
    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.STOP_SCAN.path, ByteArray(0), null)
      .subscribe { result ->
        if (result?.isSuccess() != true && Log.isLoggable(TAG, Log.ERROR)) {
          "Stop scan message failed to send.".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
        }
      }
    // Once the listener is removed, later scan-status messages no longer reach scanStateMachine.
    messageClientReceiver.removeListener(
      WifiMessagePaths.ScanStatusPath.path,
      messageReceivedListener,
    )
  }

  override fun addWifiNetwork(networkInfo: WifiNetworkCredential, label: String?) {
    synchronized(stateLock) {
      // Only one add runs at a time; a second call while Adding publishes
      // Failure(EXISTING_REQUEST_IN_PROGRESS) and launches nothing.
      if (addingStateMachine.value is AddNetworkResult.Adding) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          "Failed to add network - Existing request in progress"
            .chunked(4064 - TAG.length)
            .forEach { Log.w(TAG, it) }
        }
        addingStateMachine.setValue(
          AddNetworkResult.Failure(ConnectionError.EXISTING_REQUEST_IN_PROGRESS),
        )
        return
      }

      addingStateMachine.setValue(AddNetworkResult.Adding(networkInfo))
    }
    // The job runs in a new CoroutineScope on the main dispatcher, and its handle is kept so
    // cancelAddingWifiNetwork can cancel it.
    addingJob =
      CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
        val result = requestAddNetwork(networkInfo, label)
        synchronized(stateLock) {
          // On success the published value is rebuilt from the caller's networkInfo, and
          // setupFinished makes isSetupComplete true.
          if (result is AddNetworkResult.Success) {
            setupFinished = true
            addingStateMachine.setValue(AddNetworkResult.Success(networkInfo))
          } else {
            addingStateMachine.setValue(result)
          }
        }
      }
  }

  override fun cancelAddingWifiNetwork() {
    synchronized(stateLock) {
      // From Idle nothing is reset and no cancel message is sent.
      if (addingStateMachine.value is AddNetworkResult.Idle) {
        return
      }
      // Only Adding has a running job; Success and Failure are simply reset to Idle.
      if (addingStateMachine.value is AddNetworkResult.Adding) {
        addingJob.cancel()
      }
      addingStateMachine.setValue(AddNetworkResult.Idle)
    }

    // CANCEL_ADD_NETWORK is sent from every non-Idle state, and a send failure is only logged.
    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.CANCEL_ADD_NETWORK.path, ByteArray(0), null)
      .subscribe { result ->
        if (result?.isSuccess() != true && Log.isLoggable(TAG, Log.ERROR)) {
          "Cancel add network message failed to send.".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
        }
      }
  }

  /**
   * Retry is allowed only from Failed; any other state just logs an error.
   */
  override fun retryScanningNetwork() {
    synchronized(stateLock) {
      if (scanStateMachine.currentValue is ScanState.Failed) {
        if (Log.isLoggable(TAG, Log.INFO)) {
          "Retrying scanning networks".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
        // Called while stateLock is held; its own synchronized block re-enters the same monitor,
        // since JVM monitors are reentrant.
        startScanNetworks()
      } else {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "retryScanningNetwork failed - Wifi scanning state not failure"
            .chunked(4064 - TAG.length)
            .forEach { Log.e(TAG, it) }
        }
      }
    }
  }

  /**
   * Each call creates its own state store, so concurrent syncs do not share results.
   */
  override fun syncWifiCredential(wifiNetworkInfo: WifiNetworkCredential): reactive.StateFlow<SyncResult> {
    val syncState = LatestValueStore<SyncResult>(SyncResult.Idle)
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Syncing Wifi network: ${wifiNetworkInfo.ssid}"
        .chunked(4064 - TAG.length)
        .forEach { Log.i(TAG, it) }
    }
    // Syncing is set before the coroutine starts, so collectors never observe Idle from this call.
    syncState.setValue(SyncResult.Syncing)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      try {
        val suoccessOrFailure =
          if (wifiNetworkInfo.connected) {
            wifiSyncController.syncConnectedWifiCredential(nodeId)
          } else {
            wifiSyncController.syncWifiCredential(nodeId, wifiNetworkInfo.ssid)
          }
        if (suoccessOrFailure.isSuccess()) {
          syncState.setValue(SyncResult.Success)
        } else {
          syncState.setValue(SyncResult.Failure)
        }
      } catch (e: CancellationException) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "do oncall failed. $e".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
        }
        // A CancellationException while syncing publishes Failure.
        syncState.setValue(SyncResult.Failure)
      }
    }
    return syncState.toCurrentFlowable()
  }

  companion object {
    /**
     * The tag is truncated once and shared by every log call in the class.
     */
    internal val TAG = "WifiSetupController".truncateTag()
  }
}
