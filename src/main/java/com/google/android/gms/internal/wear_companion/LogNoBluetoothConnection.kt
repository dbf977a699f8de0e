/*
 * Message supplier for a connection state that failed because there was no Bluetooth connection.
 */
package com.google.android.gms.internal.wear_companion

internal object LogNoBluetoothConnection : () -> String {
    override fun invoke(): String {
        return "Received Connection State (Failed) : No bluetooth connection"
    }
}
