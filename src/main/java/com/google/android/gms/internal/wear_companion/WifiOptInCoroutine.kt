/*
 * Requests wifi sync opt-in and awaits it, then logs true only for a true result. A null or false
 * result logs false.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun wifiOptInCoroutine(termsOfServiceStep: TermsOfServiceSetupStepImpl) {
  val wifiOptIn: Boolean = termsOfServiceStep.wifiSyncManager.requestOptIn().await() == true
  PrimaryTosStepLogger.LOGGER.debug(WifiOptInResultMessage(wifiOptIn))
}
