/*
 * Private extension that calls setStreamSubscribedFor with false on a ReportingConsentManager.
 */
package com.google.android.gms.internal.wear_companion

private fun ReportingConsentManager.consentFlagFalse() {
  setStreamSubscribedFor(false)
}
