package com.google.android.gms.internal.wear_companion

/**
 * Predicate matching steps whose SetupStep is a TermsOfServiceSetupStepImpl.
 */
internal object TermsOfServiceWifiStepAFilter : Function1<SetupStepModel, Boolean> {
    override fun invoke(it: SetupStepModel): Boolean = it.setupStep is TermsOfServiceSetupStepImpl
}
