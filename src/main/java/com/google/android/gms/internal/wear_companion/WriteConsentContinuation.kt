/*
 * Suspending extension that returns the result of calling updateSettingsFor with a null argument.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

private suspend fun ReportingConsentManager.writeConsent(): SuccessOrFailure =
  updateSettingsFor(null)
