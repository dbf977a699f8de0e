/*
 * Private extension that calls setStreamSubscribedFor with true on a ReportingConsentManager.
 */
package com.google.android.gms.internal.wear_companion

private fun ReportingConsentManager.consentFlagTrue() {
  setStreamSubscribedFor(true)
}
