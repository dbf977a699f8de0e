/*
 * Adapts zzfcu to DayZeroOtaSetupStep.b_2. It exposes the watch's Wi-Fi connection model, read
 * once at construction, and resumes the OTA through the owner's requestUpdate().
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import wifi.WifiConnectionModel

internal class zzfbt(
  private val owner: zzfcu,
) : DayZeroOtaSetupStep.b_2 {
  
  override val wifiConnectionModel: WifiConnectionModel = owner.watch.zzm()

  override fun resumeDayZeroOta() {
    owner.requestUpdate()
  }
}
