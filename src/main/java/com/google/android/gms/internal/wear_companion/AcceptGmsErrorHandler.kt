/*
 * Callback on an optional Throwable: it logs that settings finished, then sets the step to the
 * accepted state given at construction.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep

internal class AcceptGmsErrorHandler(
  private val step: GmsTermsOfServiceSetupStep,
  private val stepState: TermsOfServiceSetupStep.TermsStatus.TermsAccepted,
) : (Throwable?) -> Unit {
  override fun invoke(failure: Throwable?) {
    DefaultSetupStepLogger.LOGGER.log(FinishedSettingsLogLambda)
    step.setStep(stepState)
  }
}
