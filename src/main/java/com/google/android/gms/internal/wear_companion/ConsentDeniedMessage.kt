/*
 * Supplies, as a Function0, the log text for a denied CDM permission-sync consent.
 */
package com.google.android.gms.internal.wear_companion

internal data object ConsentDeniedMessage : Function0<String> {
    override fun invoke(): String = "Cdm Permission sync consent was denied"
}
