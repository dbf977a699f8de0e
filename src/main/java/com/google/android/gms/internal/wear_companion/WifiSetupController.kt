package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.wificonnection.ConnectionError
import com.google.android.libraries.wear.companion.wificonnection.Security
import com.google.android.libraries.wear.companion.wificonnection.WifiScanningFailureReason
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import kotlin.coroutines.resumeWithException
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
 * Reports Wi-Fi scan and add-network progress for one node as streams. Every request is sent to
 * the node given by nodeId.
 */
internal class WifiSetupController(
  private val nodeId: String,
) : wifi.WifiConnectionModel {

  lateinit var setupStateInternal: SetupState

  private var setupFinished: Boolean = false

  override val isSetupComplete: Boolean
    get() =
      synchronized(stateLock) {
        // The check short-circuits, so after a successful add the lateinit setupStateInternal is
        // never read and need not be set.
        setupFinished || setupStateInternal.stepResult.value == ConnectedWifiSyncingState.SUCCESS
      }

  // Updates to the wifiScanning/wifiAdding state should be guarded by this lock.
  private val stateLock = Any()

  // Injected by the service registry in init.
  lateinit var messageClientSender: MessageSender
  lateinit var messageClientReceiver: MessageListenerRegistry
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder
  lateinit var wifiSyncController: WifiSyncGmsController
  lateinit var eventLogger: EventLoggerFactory

  /**
   * This block runs before the property initializers below it. The injector must therefore only
   * fill in the lateinit dependencies above and must not touch the state machines.
   */
  init {
    // Looks up the injector registered for this class and fills in the lateinit dependencies.
    ServiceRegistry.instance.initialize()
    val factory: ValueSink<*> =
      ServiceRegistry.instance.component().services()[WifiSetupController::class.java]?.get()
        ?: throw IllegalArgumentException("Invalid type")
    // The cast is unchecked. The registry entry is looked up by WifiSetupController::class.java,
    // so its sink is expected to accept this type.
    val setupFactory = factory as ValueSink<WifiSetupController>
    setupFactory.accept(this)
  }

  /*
   * WifiScan
   */

  private val scanStateMachine: BehaviorSubjectState<ScanState> =
    BehaviorSubjectState(::startScanNetworks, ::stopScanNetworks, ScanState.NotScanning)

  override val wifiScanningState: reactive.StateFlow<ScanState> =
    synchronized(stateLock) { scanStateMachine.asStream() }

  /*
   * WifiAdd
   */

  private val addingStateMachine: LatestValueStore<AddNetworkResult> =
    LatestValueStore(AddNetworkResult.Idle)

  private lateinit var addingJob: Job

  override val wifiAddingState: reactive.StateFlow<AddNetworkResult> = addingStateMachine.toCurrentFlowable()

  /*
   * Listeners
   */

  private val messageReceivedListener =
    MessageClient.OnMessageReceivedListener { messageEvent ->
      logcat(TAG, INFO) { "onMessageReceived ${messageEvent.path}" }
      when (messageEvent.path) {
        WifiMessagePaths.ScanStatusPath.path -> {
          // Parsing happens outside the lock. A null result, meaning an unparseable payload, is
          // published as ScanState.Failed.
          val accessPoints = parseAccessPoints(messageEvent)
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
  ): Pair<Boolean, String?> = suspendCancellableCoroutine { continuation ->
    val listener = WifiAddNetworkListener(this, continuation)

    /*
     * Send add request.
     */
    val addNetworkRequest =
      AddNetworkRequest.newBuilder()
        .apply {
          this.label = label
          ssid = networkInfo.ssid
          hidden = networkInfo.hidden
          // This when is exhaustive over Security, so adding a Security value fails to compile
          // until it is mapped here.
          security =
            when (networkInfo.security) {
              Security.WEP -> WifiSecurityType.SECURITY_WEP
              Security.PSK -> WifiSecurityType.SECURITY_PSK
              Security.EAP -> WifiSecurityType.SECURITY_EAP
              Security.NONE -> WifiSecurityType.SECURITY_NONE
              Security.OWE -> WifiSecurityType.SECURITY_OWE
              Security.SAE -> WifiSecurityType.SECURITY_SAE
            }
        }
        .build()
    // The result listener is registered before the request is sent, so a fast reply cannot arrive
    // unobserved.
    messageClientReceiver.addListener(WifiMessagePaths.ADD_NETWORK_RESULT.path, listener)
    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.ADD_NETWORK.path, addNetworkRequest.toByteArray())
      .subscribe { result ->
        result.onFailure { error ->
          messageClientReceiver.removeListener(
            WifiMessagePaths.ADD_NETWORK_RESULT.path,
            listener,
          )
          // On a send failure the listener is removed before the exception is resumed, so no stale
          // listener stays registered.
          continuation.resumeWithException(error)
        }
      }

    // Cancelling the caller, for example through addingJob.cancel(), also unregisters the
    // listener.
    continuation.invokeOnCancellation {
      messageClientReceiver.removeListener(WifiMessagePaths.ADD_NETWORK_RESULT.path, listener)
    }
  }

  /**
   * Parses an incoming message containing a list of access points and converts to List of
   * [AccessPointInfo].
   *
   * @param messageEvent [MessageEvent] containing an access point list proto.
   * @return [List] of [AccessPointInfo], or null if the proto cannot be parsed.
   */
  private fun parseAccessPoints(messageEvent: MessageEvent) = try {
    val accessPointListProto = AccessPointList.parseFrom(messageEvent.data)
    // EAP access points are dropped here and never appear in ScanState.Success.
    accessPointListProto.accessPointList
      .filter { it.security != AccessPointSecurity.SECURITY_EAP }
      .map { accessPointProto ->
        val networkInfo =
          WifiNetworkCredential(
            ssid = accessPointProto.ssid,
            security = when (accessPointProto.security) {
              AccessPointSecurity.SECURITY_WEP -> Security.WEP
              AccessPointSecurity.SECURITY_PSK -> Security.PSK
              // This branch is unreachable because of the filter above. It keeps the when
              // exhaustive.
              AccessPointSecurity.SECURITY_EAP -> Security.EAP
              AccessPointSecurity.SECURITY_NONE -> Security.NONE
              AccessPointSecurity.SECURITY_OWE -> Security.OWE
              AccessPointSecurity.SECURITY_SAE -> Security.SAE
              // Unknown security is logged and then treated as an open network.
              AccessPointSecurity.SECURITY_UNKNOWN -> {
                // Messages are split into pieces of at most 4064 minus the tag length. For
                // example, a 20-character tag gives 4044-character pieces.
                if (Log.isLoggable(TAG, Log.WARN)) {
                  "Security unknown for access point: ${accessPointProto.ssid}"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
                }
                Security.NONE
              }
            },
          )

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
    null
  }

  private fun startScanNetworks() {
    // The state becomes Scanning before the message is sent. A send failure is only logged and
    // leaves it Scanning.
    synchronized(stateLock) { scanStateMachine.setValue(ScanState.Scanning) }
    val message = intMessage { value = WifiLog.scanDuration.inWholeSeconds.toInt() }
    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.START_SCAN.path, message.toByteArray())
      .subscribe { result ->
        result.onFailure { error: Throwable ->
          logcatError(TAG) { "Start scan message failed to send. $error" }
        }
      }
  }

  private fun stopScanNetworks() {
    if (Log.isLoggable(TAG, if (isDebugLevelRequired()) Log.DEBUG else Log.INFO)) {
      "Stopping scanning networks.".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
    }
    synchronized(stateLock) {
      // If nothing is scanning, no STOP_SCAN message is sent.
      if (scanStateMachine.getCurrentValue() == ScanState.NotScanning) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          "Scanning state: NotScanning. No action required."
            .chunked(4064 - TAG.length)
            .forEach { Log.w(TAG, it) }
        }
        return
      }

      // The state changes under the lock, but the message is sent after the lock is released.
      scanStateMachine.setValue(ScanState.NotScanning)
    }
    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.STOP_SCAN.path)
      .subscribe { result ->
        result.onFailure { error: Throwable ->
          logcatError(TAG) { "Stop scan message failed to send. $error" }
        }
      }
    messageClientReceiver.addListener(
      WifiMessagePaths.ScanStatusPath.path,
      messageReceivedListener,
    )
  }

  override fun addWifiNetwork(networkInfo: WifiNetworkCredential, label: String?) {
    synchronized(stateLock) {
      // Only one add request may run at a time. A second call publishes a Failure and sends
      // nothing.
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

      // Setting Adding inside the same lock as the check makes check-and-set atomic across
      // threads.
      addingStateMachine.setValue(AddNetworkResult.Adding(networkInfo))
    }
    addingJob =
      CoroutineScope(mainCoroutineDispatcher.get()).launch {
        // The second element of the result pair is ignored.
        val (added, _) = requestAddNetwork(networkInfo, label)
        synchronized(stateLock) {
          if (added) {
            // After this, isSetupComplete stays true no matter what setupStateInternal reports.
            setupFinished = true
            addingStateMachine.setValue(AddNetworkResult.Success(networkInfo))
          } else {
            addingStateMachine.setValue(
              AddNetworkResult.Failure(ConnectionError.EXCEPTION_ADD_GMS_NETWORK),
            )
          }
        }
      }
  }

  override fun cancelAddingWifiNetwork() {
    synchronized(stateLock) {
      // From Idle there is nothing to cancel, and no cancel message is sent.
      if (addingStateMachine.value is AddNetworkResult.Idle) {
        return
      }
      // Only Adding has a running job. Success or Failure are just reset to Idle, but the node
      // still gets CANCEL_ADD_NETWORK.
      if (addingStateMachine.value is AddNetworkResult.Adding) {
        addingJob.cancel()
      }
      addingStateMachine.setValue(AddNetworkResult.Idle)
    }

    messageClientSender
      .sendMessage(nodeId, WifiMessagePaths.CANCEL_ADD_NETWORK.path)
      .subscribe { result ->
        result.onFailure { error: Throwable ->
          logcatError(TAG) { "Cancel add network message failed to send. $error" }
        }
      }
  }

  /**
   * Retry is allowed only from Failure. The nested lock in startScanNetworks is safe here because
   * synchronized is reentrant.
   */
  override fun retryScanningNetwork() {
    synchronized(stateLock) {
      if (scanStateMachine.getCurrentValue() is ScanState.Failed) {
        if (Log.isLoggable(TAG, Log.INFO)) {
          "Retrying scanning networks".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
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
   * Each call gets its own store. It is returned already in Syncing, and the outcome arrives
   * later.
   */
  override fun syncWifiCredential(wifiNetworkInfo: WifiNetworkCredential): reactive.StateFlow<SyncResult> {
    val syncState = LatestValueStore<SyncResult>(SyncResult.Idle)
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Syncing Wifi network: ${wifiNetworkInfo.ssid}"
        .chunked(4064 - TAG.length)
        .forEach { Log.i(TAG, it) }
    }
    syncState.setValue(SyncResult.Syncing)
    CoroutineScope(mainCoroutineDispatcher.get()).launch {
      try {
        val suoccessOrFailure =
          if (wifiNetworkInfo.connected) {
            wifiSyncController.syncConnectedWifiCredential(nodeId)
          } else {
            wifiSyncController.syncWifiCredential(nodeId, wifiNetworkInfo.ssid)
          }
        if (suoccessOrFailure.isSuccess) {
          syncState.setValue(SyncResult.Success)
        } else {
          syncState.setValue(SyncResult.Failure)
        }
      } catch (e: CancellationException) {
        logcatError(TAG) { "do oncall failed. $e" }
        syncState.setValue(SyncResult.Failure)
      }
    }
    return syncState.toCurrentFlowable()
  }

  companion object {
    private val TAG = "WifiSetupController".truncateTag()
  }
}
