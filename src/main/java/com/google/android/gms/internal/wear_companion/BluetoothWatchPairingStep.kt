/*
 * Pairs the phone over Bluetooth with the watch whose address is held in setupStateInternal, and
 * publishes progress through statusFlow as Idle, Pairing, Paired, Failed or Cancelled.
 * startPairing checks the adapter, starts the proxy service and sets Pairing. It then launches a
 * coroutine on the main-dispatcher scope that first clears any existing bond or bonding in
 * progress, then subscribes to btBondCreator.bond and maps its result to Paired or Failed.
 * cancelPairing, navigateBack and finish each check the current status first. onStepStarted must
 * run before finish or a navigator-reaching navigateBack, and startPairing assigns device before
 * bond removal reads it.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import com.google.android.libraries.wear.companion.setup.WatchPairingSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import kotlinx.coroutines.withTimeoutOrNull
import app.setup.SetupNavigator
import com.google.android.gms.internal.wear_companion.WatchPairingSetupConstants.logger
import proxy.ProxyServiceStarter

/** Default setup step implementation to handle watch pairing over BT. */
class BluetoothWatchPairingStep(
  internal val context: Context,
  private val btBondCreator: BondCreator,
  internal val btBondHelper: BondHelper,
  private val btAdapter: BluetoothAdapter,
  private val setupStateInternal: SetupState,
  mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupLogger: CallEventListener,
) : WatchPairingSetupStep() {

  /**
   * Assigned only by onStepStarted; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var stepCompletionProvider: SetupNavigator

  /**
   * The pairing coroutine runs in this scope; cleanup cancels only pairingJob, never the scope
   * itself.
   */
  private val scope: CoroutineScope =
    CoroutineScope(mainCoroutineDispatcher.dispatcher)

  /**
   * Assigned in startPairing before the coroutine is launched; removeBondResultCoroutine and
   * cancelBonding read it.
   */
  lateinit var device: BluetoothDeviceWrapper
  /**
   * Starts at Idle; status exposes this value to observers and every transition is written here.
   */
  private val statusFlow = LatestValueStore<WatchPairingSetupStep.PairingStatus>(WatchPairingSetupStep.PairingStatus.Idle)
  /**
   * Only finish clears this, after a successful pairing.
   */
  private var available = true
  private var pairingJob: Job? = null

  override fun isAvailable(): Boolean = available

  override val status = statusFlow.toCurrentFlowable()

  /**
   * Throws NullPointerException when setup state has no bluetoothDevice; within startPairing that
   * lands in the RuntimeException catch.
   */
  private val deviceAddress: String
    get() = setupStateInternal.bluetoothDevice!!.address

  /**
   * If no result arrives within getRetryDelay, withTimeoutOrNull cancels the wait and yields null,
   * which is mapped to FAILURE.
   */
  private suspend fun awaitBondRemovalInternal(): SuccessOrFailure =
    withTimeoutOrNull(WatchPairingSetupConstants.getRetryDelay()) {
      removeBondResultCoroutine()
    }
      ?: SuccessOrFailure.FAILURE

  /**
   * Removes the device's bond and waits for the system to report it gone (the body of
   * the generated coroutine class RemoveBondResultCoroutine): the receiver is
   * registered before removeBond runs, so a BOND_NONE broadcast sent right after is not missed.
   */
  private suspend fun removeBondResultCoroutine(): SuccessOrFailure =
    suspendCancellableCoroutine { continuation ->
      val bondStateReceiver = BondStateReceiver2(this, continuation)
      context.registerReceiver(bondStateReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
      // Cancellation, including the timeout in awaitBondRemovalInternal, unregisters the receiver
      // so it does not outlive the wait.
      continuation.invokeOnCancellation { context.unregisterReceiver(bondStateReceiver) }
      // This boolean is only logged; the coroutine stays suspended until it is resumed or
      // cancelled, whatever removeBond returns.
      val bondRemoved: Boolean = btBondHelper.removeBond(device)
      logger.info(BondRemovedMessage(bondRemoved))
    }

  override fun cancelPairing() {
    // Throws IllegalStateException unless the status is Pairing.
    check(statusFlow.value is WatchPairingSetupStep.PairingStatus.Pairing) { "Pairing is not in progress" }
    logger.info(CancelPairingAttemptMessage)
    // Once bonded, cancelling is pointless; the method returns and leaves the status at Pairing.
    if (btBondHelper.isBonded(deviceAddress)) {
      logger.warn(CannotCancelAlreadyPairedMessage)
      return
    }
    // The status moves to Cancelled only when cancelBond reports true; otherwise it stays Pairing.
    if (btBondCreator.cancelBond()) {
      logger.info(PairingCanceledMessage)
      statusFlow.value = WatchPairingSetupStep.PairingStatus.Cancelled
    } else {
      logger.warn(CancelPairingFailedMessage)
    }
  }

  /**
   * Cancels the launched coroutine and calls cancelBond whatever the status, without changing the
   * status.
   */
  override fun cleanup() {
    pairingJob?.cancel()
    btBondCreator.cancelBond()
  }

  override fun finish() {
    if (statusFlow.value !is WatchPairingSetupStep.PairingStatus.Paired) {
      ErrorReporter.callWithDefaults(setupLogger, this, SetupErrorType.UNFINISHED_JOB_ERROR)
      throw IllegalStateException("Pairing not in success state yet, cannot be finished")
    }
    logger.debug(FinishingStepMessage3)
    // From here isAvailable reports false, before the navigator is told to finish.
    available = false
    stepCompletionProvider.finish()
  }

  override fun navigateBack(): Boolean {
    // Back navigation is refused while the status is Pairing or Paired, without consulting the navigator.
    if (statusFlow.value is WatchPairingSetupStep.PairingStatus.Pairing ||
      statusFlow.value is WatchPairingSetupStep.PairingStatus.Paired
    ) {
      return false
    }
    return stepCompletionProvider.navigateBack()
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun startPairing() {
    // Rejects a second call while the status is Pairing.
    check(statusFlow.value !is WatchPairingSetupStep.PairingStatus.Pairing) { "Pairing already in progress" }

    // Fail early if Bluetooth is off.
    if (!btAdapter.isEnabled) {
      logger.warn(BluetoothAdapterOffMessage)
      statusFlow.value =
        WatchPairingSetupStep.PairingStatus.Failed(WatchPairingSetupStep.Error.ERROR_BLUETOOTH_ADAPTER_OFF)
      ErrorReporter.callWithDefaults(
        setupLogger,
        this,
        SetupErrorType.BLUETOOTH_ADAPTER_NOT_ENABLED_ERROR
      )
      return
    }

    // The proxy service is started before the status becomes Pairing.
    ProxyServiceStarter().start(context, true)
    // Set before the try, so the catch below resets it to Idle if setup of the job throws.
    statusFlow.value = WatchPairingSetupStep.PairingStatus.Pairing

    try {
      val address = deviceAddress
      // getRemoteDevice throws IllegalArgumentException for a malformed address, which the catch
      // handles.
      device = BluetoothDeviceWrapper.wrap(btAdapter.getRemoteDevice(address))
      // launch returns at once, so startPairing returns while the status is Pairing; the outcome
      // arrives later through statusFlow.
      pairingJob = scope.launch {
        // An existing bond is removed first; if removal fails, pairing ends in Failed with no bond
        // attempt.
        if (btBondHelper.isBonded(address)) {
          logger.info(AlreadyBondedMessage)
          val bondRemovalResult = awaitBondRemovalInternal()
          if (bondRemovalResult == SuccessOrFailure.FAILURE) {
            logger.warn(BondRemovalTimeoutMessage)
            statusFlow.value =
              WatchPairingSetupStep.PairingStatus.Failed(
                WatchPairingSetupStep.Error.ERROR_PREVIOUS_BLUETOOTH_BOND_REMOVAL_TIMEOUT
              )
            ErrorReporter.callWithDefaults(
              setupLogger,
              this@BluetoothWatchPairingStep,
              SetupErrorType.BLUETOOTH_REMOVE_BOND_ERROR
            )
            return@launch
          }
        } else if (btBondHelper.isBonding(address)) {
          logger.info(CancelPreviousBondingMessage)
          btBondHelper.cancelBonding(device)
        }
        // SUCCESS sets Paired; any other result sets Failed with a bond-failed error.
        btBondCreator.bond(device, WatchPairingSetupConstants.getTimeout()).subscribe { result ->
          if (result == SuccessOrFailure.SUCCESS) {
            logger.info(BondFinishedMessage)
            statusFlow.value = WatchPairingSetupStep.PairingStatus.Paired
          } else {
            logger.warn(BondFailedMessage)
            statusFlow.value =
              WatchPairingSetupStep.PairingStatus.Failed(WatchPairingSetupStep.Error.ERROR_BLUETOOTH_BOND_FAILED)
            ErrorReporter.callWithDefaults(
              setupLogger,
              this@BluetoothWatchPairingStep,
              SetupErrorType.BLUETOOTH_CREATE_BOND_ERROR
            )
          }
        }
      }
    } catch (e: RuntimeException) {
      // Only exceptions thrown before the coroutine starts reach here; failures inside the
      // launched block do not pass through this catch.
      logger.errorWithThrowable(e, PairingFailedMessage)
      statusFlow.value = WatchPairingSetupStep.PairingStatus.Idle
      ErrorReporter.callWithDefaults(
        setupLogger,
        this@BluetoothWatchPairingStep,
        SetupErrorType.WATCH_PAIRING_INTERNAL_ERROR
      )
      throw e
    }
  }

  override fun toString(): String {
    return "WatchPairingSetupStep(" + "available=$available, status=${statusFlow.value})"
  }
}
