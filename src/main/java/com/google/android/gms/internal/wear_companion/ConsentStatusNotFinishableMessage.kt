/*
 * Supplies log text explaining that the consent step cannot finish, printing the current consent
 * status, or null when there is none.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep

internal class ConsentStatusNotFinishableMessage(
  private val status: CdmPermissionSyncConsentStep.ConsentStatus?,
) : () -> String {
  override fun invoke() = "Can't finish the step, current status: $status"
}
