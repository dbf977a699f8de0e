/*
 * Acts as a boolean callback for a Bluetooth permission step that sets its status to Granted on
 * true and leaves it unchanged on false.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status as BluetoothPermissionStatus

internal class BluetoothPermissionGrantHandler(private val step: BluetoothPermissionSetupStep) :
  (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
    if (granted) {
      step.statusHolder.value = BluetoothPermissionStatus.Granted
    }
  }
}
