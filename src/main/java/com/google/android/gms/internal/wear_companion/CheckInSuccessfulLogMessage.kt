/*
 * Returns a fixed log text for a successful check-in when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInSuccessfulLogMessage : ( () -> String) {
    override fun invoke(): String {
        return "Check in success."
    }
}
