/*
 * Receives Bluetooth LE scan callbacks for a BluetoothDiscoveryScanner and writes each outcome
 * into the owner's resultStream. A scan failure becomes a DiscoveryFailure with error UNKNOWN.
 * Each new device becomes a DiscoverySuccess holding every device found so far.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Log
import com.google.android.gms.internal.wear_companion.BluetoothDiscoveryScanner.Companion.TAG
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep.DiscoveredDevice

/* A [ScanCallback] that handles the results of a [BluetoothDiscoveryScanner]. */
internal class DiscoveryScanCallback(private val owner: BluetoothDiscoveryScanner) :
  ScanCallback() {

  override fun onScanFailed(errorCode: Int) {
    if (Log.isLoggable(TAG, android.util.Log.ERROR)) {
      for (chunk in "Bluetooth scan failed. Error: $errorCode".chunked(4064 - TAG.length)) {
        Log.e(TAG, chunk)
      }
    }
    owner.resultStream.value = DiscoveryFailure(WatchDiscoverySetupStep.Error.UNKNOWN)
  }

  override fun onScanResult(callbackType: Int, result: ScanResult) {
    val manufacturerData: ByteArray? =
      result.scanRecord?.manufacturerSpecificData?.get(224)
    if (Log.isLoggable(TAG, android.util.Log.ERROR)) {
      for (chunk in
        "discoveryScanCallback manufacturerData: $manufacturerData".chunked(4064 - TAG.length)) {
        Log.e(TAG, chunk)
      }
    }
    val device: DiscoveredDevice =
      DiscoveredDevice(
        result.device.name,
        result.device.address,
        CdmScanFilter.zzb(manufacturerData),
      )
    // Uses DiscoveredDevice equality, so repeat advertisements that build an equal device publish
    // nothing new.
    if (owner.foundDevices.contains(device)) {
      return
    }
    owner.foundDevices.add(device)

    val logLevel: Int = if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO
    if (Log.isLoggable(TAG, logLevel)) {
      for (chunk in "Found new device: ${result.device.name}".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    // Wraps the owner's foundDevices list itself rather than a copy, so it reflects later
    // additions and the clear done by stop().
    owner.resultStream.value = DiscoverySuccess(owner.foundDevices)
  }
}
