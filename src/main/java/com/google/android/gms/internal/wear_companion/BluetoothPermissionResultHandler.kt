package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep
import setup.BluetoothPermissionStatus

/**
 * Every result overwrites the step status: granted becomes Granted, and denied becomes Failed with
 * DENIED.
 */
internal class BluetoothPermissionResultHandler(private val step: BluetoothPermissionStep) :
  (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
    BluetoothPermissionStepLogger.logger().verbose { "Bluetooth permission granted: $granted" }
    step.statusHolder.value =
      if (granted) {
        BluetoothPermissionStatus.Granted
      } else {
        BluetoothPermissionStatus.Failed(BluetoothPermissionSetupStep.Error.DENIED)
      }
  }
}
