/*
 * Acts as a boolean callback that logs the Bluetooth permission outcome and always overwrites the
 * step's status: Granted on true, or Failed with DENIED on false. Unlike the grant-only handler
 * above, a refusal is recorded too.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status as BluetoothPermissionStatus

internal class BluetoothPermissionResultHandler(private val step: BluetoothPermissionSetupStep) :
  (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
    BluetoothPermissionStepLogger.logger.debugOrVerbose { "Bluetooth permission granted: $granted" }
    step.statusHolder.value =
      if (granted) {
        BluetoothPermissionStatus.Granted
      } else {
        BluetoothPermissionStatus.Failed(PermissionSetupStep.Error.DENIED)
      }
  }
}
