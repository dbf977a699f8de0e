/*
 * Returns a fixed log text for a failed check-in when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInFailedLogMessage : ( () -> String) {
    override fun invoke(): String {
        return "Check in failed."
    }
}
