/*
 * Returns a fixed log text logged before a check-in request.
 */
package com.google.android.gms.internal.wear_companion

internal object SendingRequestMessage  : ( () -> String) {
    override fun invoke(): String {
        return "Sending Check In request"
    }
}
