/*
 * Fixed log text for a peer update reporting FINISHED_SUCCESS.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckInSuccessMessage : ( () -> String) {
    override fun invoke(): String {
        return "Check in success."
    }
}
