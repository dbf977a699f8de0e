/*
 * Message naming each status the install step is set to, using the status's string form.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep

internal class SetStatusLog(val status: AppInstallSetupStep.Status) : () -> Any {
  override fun invoke(): Any = "setStatus: $status"
}
