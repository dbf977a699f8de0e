/*
 * Runs a Bluetooth LE scan for watches and publishes outcomes through a LatestValueStore of
 * DiscoveryResult, which start() creates and returns as a flow. A missing location permission
 * below API level 31 is stored as a DiscoveryFailure instead of being thrown, and so is a missing
 * LE scanner because the adapter is absent or off; in both cases scanning stays false. While a
 * scan runs, DiscoveryScanCallback updates foundDevices and resultStream on this object. stop()
 * ends the scan and empties foundDevices, so the next scan starts with no devices.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep.DiscoveredDevice
import discovery.DiscoveryFilter

/** Scanner that uses Bluetooth to discover devices based on the supplied [discoveryFilter]. */
internal class BluetoothDiscoveryScanner(
  private val context: Context,
) : ScanController {

  /**
   * Devices seen in the current scan, kept unique by DiscoveryScanCallback and cleared by stop().
   */
  internal val foundDevices: MutableList<DiscoveredDevice> = mutableListOf()

  private var scanner: BluetoothLeScanner? = null
  private var scanning: Boolean = false
  private val scanCallback: ScanCallback = DiscoveryScanCallback(this)
  /**
   * Replaced with a fresh store holding null on each start(). Because it is lateinit, reading it
   * before the first start() throws.
   */
  lateinit var resultStream: LatestValueStore<DiscoveryResult?>

  /** Update the scanner (if necessary). */
  private fun refreshScanner() {
    val adapter = BluetoothAdapter.getDefaultAdapter()
    // Keeps an existing scanner while the adapter is on and fetches one if none exists. It drops
    // the scanner to null once the adapter is missing or disabled.
    scanner =
      if (adapter == null || !adapter.isEnabled) {
        null
      } else if (scanner != null) { // Scanner already exists.
        return
      } else {
        adapter.bluetoothLeScanner
      }
  }

  /** Start the BLE scan using the given [discoveryFilter]. */
  override fun start(discoveryFilter: DiscoveryFilter?): reactive.StateFlow<DiscoveryResult?> {
    // Throws IllegalStateException while a scan is running. The failure paths below return without
    // setting scanning, so a later start() is still allowed.
    check(!scanning) { "Scan already started." }

    resultStream = LatestValueStore(null)
    var shouldRequestLocationPermission = Build.VERSION.SDK_INT < 31
    if (shouldRequestLocationPermission) {
      val hasCoarseLocation =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
      // Either coarse or fine location is enough; the failure is published only when both checks
      // return -1.
      if (hasCoarseLocation == -1) {
        val hasFineLocation =
          context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        if (hasFineLocation == -1) {
          if (Log.isLoggable(TAG, android.util.Log.ERROR)) {
            for (chunk in "Missing location permission.".chunked(4064 - TAG.length)) {
              Log.e(TAG, chunk)
            }
          }
          resultStream.value =
            DiscoveryFailure(WatchDiscoverySetupStep.Error.MISSING_LOCATION_PERMISSION)
          return resultStream.toCurrentFlowable()
        }
      }
    }

    refreshScanner()
    if (scanner == null) {
      if (Log.isLoggable(TAG, android.util.Log.ERROR)) {
        for (chunk in "Failed to get a Bluetooth scanner.".chunked(4064 - TAG.length)) {
          Log.e(TAG, chunk)
        }
      }
      resultStream.value = DiscoveryFailure(WatchDiscoverySetupStep.Error.BLUETOOTH_ADAPTER_OFF)
      return resultStream.toCurrentFlowable()
    }

    val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

    // Both non-legacy and legacy filters are used in the same scan.
    val nonLegacyScanFilter: List<ScanFilter> =
      ScanFilterFactory.createFilters(discoveryFilter, includeWear2Devices = false)
    val legacyScanFilter: List<ScanFilter> =
      ScanFilterFactory.createFilters(discoveryFilter, includeWear2Devices = true)
    // Concatenates both lists into one filter list, and a result is reported when it matches any
    // filter in it.
    val scanFilters = listOf(nonLegacyScanFilter, legacyScanFilter).flatten()

    if (Log.isLoggable(TAG, if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO)) {
      for (chunk in "Starting scan".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    // The null case returned above, so scanner is non-null here.
    scanner!!.startScan(scanFilters, scanSettings, scanCallback)
    scanning = true

    return resultStream.toCurrentFlowable()
  }

  override fun stop() {
    if (!scanning) return
    scanning = false

    refreshScanner()
    // If the adapter was turned off since start(), refreshScanner() sets scanner to null and
    // stopScan is skipped, but foundDevices is still cleared.
    if (scanner != null) {
      if (Log.isLoggable(TAG, if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO)) {
        for (chunk in "Stopping scan".chunked(4064 - TAG.length)) {
          Log.d(TAG, chunk)
        }
      }
      scanner!!.stopScan(scanCallback)
    }
    foundDevices.clear()
  }

  internal companion object {
    val TAG = "DiscoveryScanner".truncateTag().also { TagValidator.validateTag(it) }
  }
}
