/*
 * Exposes the watch's Wi-Fi model while restore is paused for Wi-Fi, and resumes restore on the
 * step that created it.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep.Status

internal class WifiPausedRestoreHandler(private val restoreStep: WatchRestoreSetupStep) :
  RestoreSetupStep.ConnectionManager {

  private val wifiModel = restoreStep.watch.featureModels

  override fun getWifiConnectionModel(): wifi.WifiConnectionModel = wifiModel

  override fun resumeRestore() {
    // Throws IllegalStateException unless the step is still paused for Wi-Fi and setup is
    // complete; the pause is checked first.
    check(restoreStep.currentStatus() is Status.WifiConnectionReady) {
      "Can't resume restore when it's not paused: ${restoreStep.currentStatus()}"
    }
    check(wifiModel.isSetupComplete) { "Can't resume the restore without wifi connectivity" }

    restoreStep.launchRestoreUi(true)
  }
}
