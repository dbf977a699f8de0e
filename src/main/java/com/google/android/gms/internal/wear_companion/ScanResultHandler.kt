/*
 * Routes each discovery result into the given watch discovery step. A success replaces the step's
 * status with Scanning, holding the discovered devices as a list. A failure is passed to the
 * step's own scan-failure handling, which decides the resulting status.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep

internal class ScanResultHandler(
  private val step: WatchDiscoverySetupStepImpl
) : Function1<DiscoveryResult, Unit> {

  override operator fun invoke(scanResult: DiscoveryResult) = handleScanResult(scanResult)

  fun handleScanResult(scanResult: DiscoveryResult) {
    when (scanResult) {
      is DiscoverySuccess -> {
        step._status.value = WatchDiscoverySetupStep.DiscoveryStatus.Scanning(
          scanResult.discoveredDevices.toList()
        )
      }

      is DiscoveryFailure -> {
        step.handleScanFailure(scanResult.error)
      }
    }
  }
}
