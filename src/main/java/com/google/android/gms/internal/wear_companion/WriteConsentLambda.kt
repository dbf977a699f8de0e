package com.google.android.gms.internal.wear_companion

/**
 * Mutates and returns the same update; only one of optIn or reporting is changed.
 */
private fun ReportingConsentManager.writeConsentUpdate(
  consented: Boolean,
  consentUpdate: ConsentUpdate,
): ConsentUpdate {
  return consentUpdate.apply {
    if (optInAllowed) {
      // We should only update the optIn flag if it's allowed
      setOptIn(consented)
    } else {
      setReporting(consented)
    }
  }
}
