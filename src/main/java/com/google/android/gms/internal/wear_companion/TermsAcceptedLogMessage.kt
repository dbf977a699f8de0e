/*
 * Supplier that builds the log text only when invoked, embedding the accepted terms result's
 * string form.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep

internal class TermsAcceptedLogMessage(val acceptedResult: TermsOfServiceSetupStep.TermsStatus.TermsAccepted) : () -> Any {
  override fun invoke(): Any {
    return "Terms of service accepted: ${acceptedResult}"
  }
}
