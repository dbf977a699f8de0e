/*
 * Message supplier for an in-progress connection state where the connection is established.
 */
package com.google.android.gms.internal.wear_companion

internal object LogConnectionEstablished : () -> String {
    override fun invoke(): String {
        return "Received Connection State (In Progress) : Connection Established"
    }
}
