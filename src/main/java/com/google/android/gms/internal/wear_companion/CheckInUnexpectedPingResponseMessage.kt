/*
 * Fixed warning text for a ping reply whose status matches no handled case.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInUnexpectedPingResponseMessage : ( () -> String) {
    override fun invoke(): String {
        return "Check in returned unexpected response from ping."
    }
}
