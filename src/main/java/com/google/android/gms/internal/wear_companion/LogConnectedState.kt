/*
 * Message supplier for a successful connection state, meaning connected.
 */
package com.google.android.gms.internal.wear_companion

internal object LogConnectedState : () -> String {
    override fun invoke(): String {
        return "Received Connection State (Success) : Connected"
    }
}
