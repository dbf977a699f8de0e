/*
 * Supplies the error log text used when building the permission-transfer consent intent throws.
 */
package com.google.android.gms.internal.wear_companion

internal data object IntentBuildFailedMessage : Function0<String> {
    override fun invoke() =
        "Something went wrong while trying to build the intent for PermissionTransfer"
}
