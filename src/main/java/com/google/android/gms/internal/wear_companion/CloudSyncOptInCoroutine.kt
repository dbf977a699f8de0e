/*
 * Opts in through the step's cloud sync manager and logs the Boolean result at debug level.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun cloudSyncOptInCoroutine(termsOfServiceStep: TermsOfServiceSetupStepImpl) {
  val cloudSyncOptIn = termsOfServiceStep.cloudSyncManager.optIn()
  PrimaryTosStepLogger.LOGGER.debug(CloudSyncOptInResultMessage(cloudSyncOptIn))
}
