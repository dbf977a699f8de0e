/*
 * Manages the watch Wi-Fi step on top of the WifiConnectionModel that it takes from
 * setupState.currentStep when the step starts. onStepStarted binds the model and its scanning and
 * adding flows, and mirrors setupState.stepResult into connectedWifiSyncingState. A successful
 * step result, network add or credential sync moves the status to CONNECTED, and finish is refused
 * until that happens. skip and finish clear isStepActive, after which addWifiNetwork throws.
 * Start, add, skip and finish share one lock; retry, sync and onStepStopped run without it.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.steps.wificonnection.WifiConnectionSetupStep
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import reactive.StateFlow
import reactive.Disposable
import wifi.AddNetworkResult
import wifi.ScanState
import wifi.SyncResult
import wifi.WifiConnectionModel
import wifi.WifiNetworkCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Backed by a [WifiConnectionModel] and accordingly manages watch Wi-Fi connection during
 * device setup flow.
 */
internal class WifiConnectionSetupStepImpl(
  private val setupState: SetupState,
  private val setupLogger: CallEventListener,
  mainCoroutineDispatcher: MainDispatcherHolder,
) : WifiConnectionSetupStep {

  /**
   * Assigned only in onStepStarted, so retryScanningNetworks, syncWifiCredential and
   * addWifiNetwork throw UninitializedPropertyAccessException if called before the step starts.
   */
  private lateinit var wifiConnectionModel: WifiConnectionModel

  override lateinit var wifiScanningState: StateFlow<ScanState>

  override lateinit var wifiAddingState: StateFlow<AddNetworkResult>

  private lateinit var stepCompletionProvider: SetupNavigator
  /**
   * Observes wifiAddingState for the most recent addWifiNetwork call; it is disposed and replaced
   * on each new add and disposed when the step stops.
   */
  private var wifiAddingSubscription: Disposable? = null

  private val lock = Any()
  /**
   * Shared by the flow collectors launched in onStepStarted and syncWifiCredential.
   */
  private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  /**
   * Starts DISCONNECTED, and this class only ever sets it to CONNECTED.
   */
  private val statusHolder = LatestValueStore(WifiConnectionSetupStep.Status.DISCONNECTED)

  override val status = statusHolder.toCurrentFlowable()

  /**
   * Null until stepResult first emits, then holds its latest value.
   */
  private val connectedWifiSyncingStateHolder = LatestValueStore<ConnectedWifiSyncingState?>(null)

  override val connectedWifiSyncingState = connectedWifiSyncingStateHolder.toCurrentFlowable()

  /**
   * True at construction and on each start; skip and finish clear it.
   */
  private var isStepActive: Boolean = true

  /** Available while the watch isn't connected to Wi-Fi and the phone isn't being switched. */
  override fun isAvailable(): Boolean =
    statusHolder.value != WifiConnectionSetupStep.Status.CONNECTED &&
      !setupState.isPhoneSwitching &&
      setupState.stepResult.value != ConnectedWifiSyncingState.SUCCESS

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    synchronized(lock) {
      WifiConnectionStepLogger.LOGGER.log(WifiStepStartedLog)
      this.stepCompletionProvider = stepCompletionProvider
      this.isStepActive = true
      // Each call rebinds the model from whatever setupState.currentStep holds at that moment.
      wifiConnectionModel = setupState.currentStep.wifiConnectionModel
      wifiScanningState = wifiConnectionModel.wifiScanningState
      wifiAddingState = wifiConnectionModel.wifiAddingState

      // Example: when stepResult emits SUCCESS, connectedWifiSyncingState becomes SUCCESS and
      // status becomes CONNECTED, which also makes isAvailable return false.
      setupState.stepResult
        .onEach {
          connectedWifiSyncingStateHolder.value = it
          if (it == ConnectedWifiSyncingState.SUCCESS) {
            statusHolder.value = WifiConnectionSetupStep.Status.CONNECTED
          }
        }
        .launchIn(coroutineScope)
    }
  }

  /**
   * Takes no lock and leaves isStepActive unchanged.
   */
  override fun onStepStopped() {
    WifiConnectionStepLogger.LOGGER.log(CancelScanningLog)
    // Kill [AddNetworkResult] stream
    wifiAddingSubscription?.dispose()
  }

  override fun retryScanningNetworks() {
    wifiConnectionModel.retryScanningNetwork()
  }

  override fun addWifiNetwork(networkInfo: WifiNetworkCredential, password: String?) {
    synchronized(lock) {
      if (!isStepActive) {
        setupLogger.logError(this, SetupErrorCode.WIFI_CONNECTION_ADD_ERROR, true)
        throw IllegalStateException("Wifi Connection step already skipped or finished")
      }
      // Disposing the previous subscription first means only the newest add's subscription can
      // mark the step CONNECTED.
      wifiAddingSubscription?.dispose()
      wifiConnectionModel.addWifiNetwork(networkInfo, password)
      // Only Success changes state; any other result leaves status as it is, so finish keeps being
      // refused.
      wifiAddingSubscription =
        wifiAddingState.subscribe {
          if (it is AddNetworkResult.Success) {
            statusHolder.value = WifiConnectionSetupStep.Status.CONNECTED
          }
        }
    }
  }

  /**
   * Returns the model's flow unchanged while also collecting it in coroutineScope, so a Success
   * marks the step CONNECTED even if the caller never collects.
   */
  override fun syncWifiCredential(networkInfo: WifiNetworkCredential): StateFlow<SyncResult> {
    val syncState = wifiConnectionModel.syncWifiCredential(networkInfo)
    syncState
      .toFlow()
      .onEach {
        if (it is SyncResult.Success) {
          statusHolder.value = WifiConnectionSetupStep.Status.CONNECTED
        }
      }
      .launchIn(coroutineScope)
    return syncState
  }

  override fun skip() {
    synchronized(lock) {
      // Skipping is refused only while an add is in progress; any other current add result allows
      // it.
      if (wifiAddingState.currentValue is AddNetworkResult.Adding) {
        throw IllegalStateException("Adding Wifi network to the watch")
      }
      isStepActive = false
      setupLogger.logUnavailable(SetupUnavailableReason.WIFI_CONNECTION_STEP_SKIPPED)
      stepCompletionProvider.finish()
    }
  }

  override fun finish() {
    synchronized(lock) {
      // Finishing is allowed only once CONNECTED. A refused finish leaves the step active.
      if (statusHolder.value != WifiConnectionSetupStep.Status.CONNECTED) {
        setupLogger.logError(this, SetupErrorCode.UNFINISHED_JOB_ERROR, true)
        throw IllegalStateException("Add network in progress, cannot be finished yet")
      }
      isStepActive = false
      WifiConnectionStepLogger.LOGGER.log(FinishingStepLog2)
      stepCompletionProvider.finish()
    }
  }

  /**
   * Calls isAvailable, so the text also reflects setupState's phone-switching flag and step
   * result.
   */
  override fun toString(): String {
    return "WifiConnectionSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
  }
}
