/*
 * Returns a fixed log text announcing that the check-in step began.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInStepStartedMessage : ( () -> String) {
    override fun invoke(): String {
        return "GMS Check In step started"
    }
}
