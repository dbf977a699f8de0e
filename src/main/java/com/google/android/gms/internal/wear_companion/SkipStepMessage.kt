/*
 * Supplies, as a Function0, the log text for skipping the CDM permission-sync consent step.
 */
package com.google.android.gms.internal.wear_companion

internal data object SkipStepMessage : Function0<String> {
    override fun invoke(): String = "Skipping the CdmPermissionSyncConsent step"
}
