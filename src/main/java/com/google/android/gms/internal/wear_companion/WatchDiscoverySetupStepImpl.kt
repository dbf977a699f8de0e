/*
 * Drives the watch discovery setup step by starting and stopping scans through a ScanController
 * and exposing progress as a DiscoveryStatus flow. When a device is selected, it records the
 * Bluetooth device in setup state before finishing the step. Status moves from Idle to Scanning
 * when a scan starts, then back to Idle or to Failed when the scan stops, fails or a device is
 * chosen. onStepStarted must run before navigateBack or selectDevice, since both use the lateinit
 * navigator. Failures that throw are reported to setupLogger, and the original exception is
 * rethrown.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.PairedWithOtherPhone
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep.DiscoveredDevice
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep.DiscoveryStatus
import discovery.DiscoveryFilter
import kotlinx.coroutines.runBlocking
import app.setup.SetupNavigator
import reactive.StateFlow

internal class WatchDiscoverySetupStepImpl(
  private val discoveryScanner: ScanController,
  private val bluetoothAdapter: BluetoothAdapter,
  private val setupStateInternal: SetupState,
  private val setupLogger: CallEventListener,
  internal val connectionManager: ConnectionManager,
  private val packageManager: PackageManager,
) : WatchDiscoverySetupStep() {

  internal val _status = LatestValueStore<DiscoveryStatus>(DiscoveryStatus.Idle)
  override val status: reactive.StateFlow<DiscoveryStatus> = _status.toCurrentFlowable()
  private lateinit var stepCompletionProvider: SetupNavigator

  override fun navigateBack(): Boolean {
    // Back navigation is refused while a scan is running; discovery has to be stopped first.
    return if (_status.value is DiscoveryStatus.Scanning) {
      false
    } else {
      stepCompletionProvider.navigateBack()
    }
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun isAvailable() = true

  override fun startDiscovery() {
    startScan(null)
  }

  override fun startDiscovery(discoveryFilter: DiscoveryFilter) {
    startScan(discoveryFilter)
  }

  private fun startScan(discoveryFilter: DiscoveryFilter?) {
    if (_status.value is DiscoveryStatus.Scanning) {
      WatchDiscoveryLog.logger.warn(DuplicateDiscoveryMessage)
      return
    }
    // Set before the scanner starts, so a second call during startup hits the duplicate check
    // above.
    _status.value = DiscoveryStatus.Scanning(emptyList())
    try {
      discoveryScanner
        .start(discoveryFilter)
        .subscribe(ScanResultHandler(this))
    } catch (exception: RuntimeException) {
      _status.value = DiscoveryStatus.Idle
      WatchDiscoveryLog.logger.errorWithThrowable(exception, ScanExceptionMessage)
      // reportFailure returns its argument, so this rethrows the original exception after the
      // error is sent.
      throw reportFailure(
        SetupErrorCode.DEVICE_DISCOVERY_ERROR,
        exception,
      )
    }
  }
  private fun reportFailure(
    errorType: DiscoveryErrorType,
    exception: Exception,
  ): Exception {
    setupLogger.sendCallAction(
      this,
      errorType,
    )
    return exception
  }

  fun handleScanFailure(error: WatchDiscoverySetupStep.Error) {
    WatchDiscoveryLog.logger.error(ScanErrorMessage(error))
    // With BluetoothDiscoveryScanner, stop() returns at once when no scan is running.
    discoveryScanner.stop()
    _status.value = DiscoveryStatus.Failed(error)
    setupLogger.sendCallAction(
      this,
      SetupErrorCode.WATCH_SCAN_FAILED_ERROR,
    )
  }

  override fun stopDiscovery() {
    discoveryScanner.stop()
    _status.value = DiscoveryStatus.Idle
  }

  override fun selectDevice(discoveredDevice: DiscoveredDevice) {
    discoveryScanner.stop()
    _status.value = DiscoveryStatus.Idle
    WatchDiscoveryLog.logger.log(SelectedDeviceMessage(discoveredDevice))
    try {
      setupStateInternal.setBluetoothDevice(
        bluetoothAdapter.getRemoteDevice(discoveredDevice.address))
    } catch (exception: IllegalArgumentException) {
      WatchDiscoveryLog.logger.errorWithThrowable(exception, UnableToRetrieveDeviceMessage)
      throw reportFailure(
        SetupErrorCode.REMOTE_DEVICE_DISCOVERY_ERROR,
        exception,
      )
    }
    // Because && short-circuits, runBlocking blocks the calling thread for the phone switching
    // check only when the version check passes.
    val isPhoneSwitchingSupported: Boolean =
      packageManager.isGmsVersionAtLeast(231200000L) &&
        runBlocking { connectionManager.isPhoneSwitchingEnabled() }
    if (discoveredDevice.watchPreviousPairingStatus is PairedWithOtherPhone) {
      if (isPhoneSwitchingSupported) {
        setupStateInternal.setLocationGranted(true)
        setupLogger.onError(SetPhoneSwitchingSetupType)
        setupLogger.onCallState(PhoneSwitchingCounter.PHONE_SWITCHING_START_VIA_WATCH_DISCOVERY)
      } else {
        // Status becomes Failed and the step is not finished. A watch not paired with another
        // phone skips this branch and finishes.
        _status.value =
          DiscoveryStatus.Failed(WatchDiscoverySetupStep.Error.ERROR_PHONE_SWITCHING_UNSUPPORTED)
        return
      }
    }
    stepCompletionProvider.finish()
  }

  override fun toString(): String {
    return "WatchDiscoverySetupStep(" +
      "available=true, status=${_status.value})"
  }

  companion object
}
