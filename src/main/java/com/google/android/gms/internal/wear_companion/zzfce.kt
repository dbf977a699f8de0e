/*
 * Receives each day-zero OTA state, logs it through a zzfcd and passes it to zzc on the holder
 * returned by zzfcu.zze(owner).
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep

internal class zzfce(private val owner: zzfcu) : (DayZeroOtaSetupStep.a_2) -> Unit {
  override fun invoke(resultState: DayZeroOtaSetupStep.a_2) {
    zzfcu.zzg().zzc(zzfcd(resultState))
    zzfcu.zze(owner).zzc(resultState)
  }
}
