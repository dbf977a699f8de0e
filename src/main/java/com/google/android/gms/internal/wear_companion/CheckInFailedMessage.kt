/*
 * Fixed warning text logged when a peer update reports FINISHED_FAILURE.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInFailedMessage : ( () -> String) {
    override fun invoke(): String {
        return "Check in failed."
    }
}
