/*
 * Supplies log text noting that the consent step is skipped for a supervised user.
 */
package com.google.android.gms.internal.wear_companion

internal object SkipSupervisedUserMessage : () -> String {
  override fun invoke() = "Skipping CdmPermissionSyncConsentStep for Supervised user"
}
