/*
 * Fixed log text logged after a peer update parses successfully.
 */
package com.google.android.gms.internal.wear_companion

internal object UpdateRequestReceivedMessage : ( () -> String) {
    override fun invoke(): String {
        return "GMS Check in update request received."
    }
}
