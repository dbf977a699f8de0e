/*
 * Private suspending extension whose only step is calling optInAndUpload on the manager.
 */
package com.google.android.gms.internal.wear_companion

private suspend fun ReportingConsentManager.removeConsentRecord() {
  optInAndUpload()
}
