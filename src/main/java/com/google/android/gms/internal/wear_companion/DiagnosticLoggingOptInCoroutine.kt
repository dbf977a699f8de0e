/*
 * Requests diagnostic reporting consent opt-in, suspends until the request completes, and logs its
 * SuccessOrFailure at debug level.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun diagnosticLoggingOptInCoroutine(termsOfServiceStep: TermsOfServiceSetupStepImpl) {
  val result = termsOfServiceStep.loggingConsentApi.requestReportingConsentOptIn().await()
  PrimaryTosStepLogger.LOGGER.debug(DiagnosticLoggingOptInResultMessage(result))
}
