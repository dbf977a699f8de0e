package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import result.Result2

// Reads the consent status; on failure the error is reported and the step goes back to Ready
internal suspend fun GmsTermsOfServiceSetupStep.consentStatus() {
  // Opt-in and upload finish before the status query is sent.
  loggingConsentApi.optInAndUpload()
  val task = consentClient.getConsentStatus()
  // A null task result becomes a failure, so it takes the same error path as a thrown error.
  val result =
    zzapq.zzb(task)
      ?: Result2.failure(IllegalStateException("Received a null result when a value was required."))
  result.onSuccess { consentInfo ->
    onConsentAccepted(consentInfo)
  }.onFailure { e ->
    DefaultSetupStepLogger.LOGGER.logError(e, ConsentInfoErrorLogLambda)
    setupLogger.reportError(this, SetupErrorCode.CONSENT_INFO_RETRIEVAL_ERROR)
    setStep(TermsOfServiceSetupStep.TermsStatus.Ready)
  }
}
