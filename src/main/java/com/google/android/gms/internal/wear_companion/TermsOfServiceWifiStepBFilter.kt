package com.google.android.gms.internal.wear_companion

/**
 * Predicate matching steps whose SetupStep is a SecondaryTermsOfServiceSetupStep.
 */
internal object TermsOfServiceWifiStepBFilter : Function1<SetupStepModel, Boolean> {
    override fun invoke(it: SetupStepModel): Boolean = it.setupStep is SecondaryTermsOfServiceSetupStep
}
