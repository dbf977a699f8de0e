/*
 * Supplies the log text for a null consent IntentSender, after which permission sync counts as
 * approved.
 */
package com.google.android.gms.internal.wear_companion

internal data object NullSenderMessage : Function0<String> {
    override fun invoke() =
        "IntentSender for buildPermissionTransfer was null, permission sync is auto enabled"
}
