/*
 * Writes the consent choice through updateSettingsFor using writeConsentUpdate. It updates the
 * reporting consent only if that write succeeded, and in either case stores the write's result in
 * the given StateStore.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

private suspend fun ReportingConsentManager.setConsentSuspend(
  consented: Boolean,
  result: StateStore<SuccessOrFailure>,
) {
  val writeConsentsResult: SuccessOrFailure = updateSettingsFor { writeConsentUpdate(consented, it) }
  if (writeConsentsResult.isSuccess()) {
    setReportingConsentFor(consented)
  }
  result.setValue(writeConsentsResult)
}
