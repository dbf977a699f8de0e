/*
 * Starts BluetoothDiscoveryScanner against the shadow adapter and drives its registered LE scan
 * callback by hand. Two results for the same device must collapse into one DiscoveredDevice, and
 * stop() must unregister the callback. With the adapter off, start() reports a DiscoveryFailure
 * right away.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep.DiscoveredDevice
import discovery.DiscoveryFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Classic discovery: the BLE scan reports each advertising watch once. */
@RunWith(RobolectricTestRunner::class)
class BluetoothDiscoveryScannerTest {
  private val context = RuntimeEnvironment.getApplication()
  private val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter

  @Test
  fun advertisingWatchIsFoundOnce() {
    // Both runtime permissions are granted and the adapter is turned on before the scan starts.
    shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    shadowOf(adapter).setEnabled(true)
    val scanner = BluetoothDiscoveryScanner(context)
    val results = scanner.start(DiscoveryFilter(advertisingGroup = 3))

    // single() also checks that exactly one callback was registered.
    val callback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
    val watch = adapter.getRemoteDevice("AA:BB:CC:DD:EE:05")
    callback.onScanResult(ScanSettingsCallbackType, ScanResult(watch, null, -50, 0))
    // A second result from the same address, with a different RSSI and timestamp, adds no second
    // entry.
    callback.onScanResult(ScanSettingsCallbackType, ScanResult(watch, null, -48, 1))

    val found = DiscoveredDevice(watch.name, "AA:BB:CC:DD:EE:05")
    assertEquals(DiscoverySuccess(listOf(found)), results.getCurrentValue())
    scanner.stop()
    assertEquals(0, shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size)
  }

  @Test
  fun bluetoothOffFailsTheScan() {
    shadowOf(adapter).setEnabled(false)
    // A null filter is accepted here; it is the adapter state that fails the start.
    val results = BluetoothDiscoveryScanner(context).start(null)
    assertEquals(DiscoveryFailure(WatchDiscoverySetupStep.Error.BLUETOOTH_ADAPTER_OFF), results.getCurrentValue())
  }

  private companion object {
    /**
     * Passed as the callback type for each hand-fed scan result.
     */
    const val ScanSettingsCallbackType = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES
  }
}
