/*
 * Supplies a fixed log text for when resumable OOBE is off.
 */
package com.google.android.gms.internal.wear_companion

internal object ResumableOobeDisabledMessage : () -> String {

    override operator fun invoke(): String = "Resumable OOBE disabled"
}
