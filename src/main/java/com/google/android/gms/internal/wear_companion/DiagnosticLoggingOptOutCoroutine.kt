/*
 * Requests diagnostic reporting consent opt-out, suspends until the request completes, and logs
 * its SuccessOrFailure at debug level.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun diagnosticLoggingOptOutCoroutine(termsOfServiceStep: TermsOfServiceSetupStepImpl) {
  val result = termsOfServiceStep.loggingConsentApi.requestReportingConsentOptOut().await()
  PrimaryTosStepLogger.LOGGER.debug(DiagnosticLoggingOptOutResultMessage(result))
}
