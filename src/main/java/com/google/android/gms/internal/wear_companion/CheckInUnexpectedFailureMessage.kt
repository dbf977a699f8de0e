/*
 * Fixed warning text for a peer update with any non-finished status.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInUnexpectedFailureMessage : ( () -> String) {
    override fun invoke(): String {
        return "Check in failed unexpectedly."
    }
}
