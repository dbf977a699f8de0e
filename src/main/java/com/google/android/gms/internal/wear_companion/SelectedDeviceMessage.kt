/*
 * Builds, when invoked, the log text naming the selected discovered watch by its name and address.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep

internal class SelectedDeviceMessage(private val device: WatchDiscoverySetupStep.DiscoveredDevice) : Function0<String> {
  override fun invoke() = "Selected device with name ${device.name} and address ${device.address}"
}
