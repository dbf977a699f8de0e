/*
 * Receives each SMS permission result, logs it and writes Granted for true or Failed(DENIED) for
 * false into the step's status store.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Error.DENIED
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status.Failed
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status.Granted

internal class SmsPermissionResultHandler(
  private val step: SmsPermissionSetupStep
) : (Boolean) -> Unit {

  override fun invoke(granted: Boolean) {
    SmsPermissionStepLogger.getLogger().info { "SMS permission result: $granted" }
    // Each call overwrites the previous status.
    SmsPermissionSetupStep.getStatusHolder(step).value = if (granted) Granted else Failed(DENIED)
  }

}
