/*
 * Builds the log text naming a status result received from the watch; zzfce creates one per state.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep

internal class zzfcd(private val resultState: DayZeroOtaSetupStep.Status) : () -> String {
  override fun invoke(): String = "Received status result $resultState from watch"
}
