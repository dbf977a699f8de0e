/*
 * Fixed log text for a ping reply whose status is STARTED.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInStartedPingMessage : ( () -> String) {
    override fun invoke(): String {
        return "Check in started response from ping."
    }
}
