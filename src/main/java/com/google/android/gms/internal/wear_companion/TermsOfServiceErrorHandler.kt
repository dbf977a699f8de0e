/*
 * Callback that takes an optional Throwable. Whether the Throwable is null or not, it logs at info
 * level that opt-in finished and passes TermsStatus.Initial to the step's zzs.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep

internal class TermsOfServiceErrorHandler(val termsOfServiceStep: TermsOfServiceSetupStepImpl) : Function1<Throwable?, Unit> {
  override fun invoke(it: Throwable?) {
    PrimaryTosStepLogger.LOGGER.info(OptInFinishedMessage)
    termsOfServiceStep.zzs(TermsOfServiceSetupStep.TermsStatus.Initial)
  }
}
