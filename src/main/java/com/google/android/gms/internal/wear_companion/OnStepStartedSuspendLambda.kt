/*
 * Starts the step: calls finish and returns early when a setup state request exists and a
 * connection exists; otherwise records the awaited stored consent, then under the lock turns
 * Cancelled into Declined.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep

internal suspend fun GmsTermsOfServiceSetupStep.onStepStarted(navigator: SetupNavigator) {
  if (
    cloudSyncManager.setupStateGetRequest != null &&
      connectionExists()
  ) {
    navigator.finish()
    return
  }
  setConsentGranted(consentStore.awaitAccepted())

  synchronized(lock) {
    if (stepState.currentStatus() == TermsOfServiceSetupStep.TermsStatus.Cancelled) {
      setStep(TermsOfServiceSetupStep.TermsStatus.Declined)
    }
  }
}
