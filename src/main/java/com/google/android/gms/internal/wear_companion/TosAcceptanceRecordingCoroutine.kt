/*
 * Calls the audit recorder's fetchSettings with TERMS_OF_SERVICE, zzbv.ADDED and null, then logs
 * the result at info level.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun tosAcceptanceRecordingCoroutine(termsOfServiceStep: TermsOfServiceSetupStepImpl) {
  val result = termsOfServiceStep.auditRecording.fetchSettings(UserControlledLoggingDataType.TERMS_OF_SERVICE, zzbv.ADDED, null)
  PrimaryTosStepLogger.LOGGER.info(TosAcceptanceResultMessage(result))
}
