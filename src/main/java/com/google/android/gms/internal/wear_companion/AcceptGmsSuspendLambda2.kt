/*
 * Suspends until the Wi-Fi sync manager's opt-in request completes, then logs the awaited result.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun GmsTermsOfServiceSetupStep.acceptGms() {
  val isWifiOptInDialogDisplayed = wifiSyncManager.requestOptIn().await()
  DefaultSetupStepLogger.LOGGER.log(WifiOptInLogMessage(isWifiOptInDialogDisplayed))
}
