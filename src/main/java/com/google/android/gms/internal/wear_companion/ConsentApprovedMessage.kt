/*
 * Supplies, as a Function0, the log text for an approved CDM permission-sync consent.
 */
package com.google.android.gms.internal.wear_companion

internal data object ConsentApprovedMessage : Function0<String> {
    override fun invoke() = "Cdm Permission sync consent was approved"
}
