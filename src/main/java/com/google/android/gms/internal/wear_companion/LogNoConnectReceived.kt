/*
 * Message supplier for a connection state that failed because no connect was received.
 */
package com.google.android.gms.internal.wear_companion

internal object LogNoConnectReceived : () -> String {
    override fun invoke(): String {
        return "Received Connection State (Failed) : No connect received"
    }
}
