/*
 * Logs that the consent capability is being added, then adds it.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun GmsTermsOfServiceSetupStep.showTerms() {
  DefaultSetupStepLogger.LOGGER.log(AddingConsentCapabilityLogLambda)
  addUserConsentCapability()
}
