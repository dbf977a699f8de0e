/*
 * Private suspending extension whose only step is calling setReportingConsentFor(false) on the
 * manager.
 */
package com.google.android.gms.internal.wear_companion

private suspend fun ReportingConsentManager.recordConsentChange() {
  setReportingConsentFor(false)
}
