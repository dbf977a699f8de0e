/*
 * Supplies log text reporting whether the permission-sync consent step is available.
 */
package com.google.android.gms.internal.wear_companion

internal class ConsentStepAvailabilityMessage(private val available: Boolean) : () -> String {
  override fun invoke() = "CdmPermissionSyncConsentStep is available: $available"
}
