/*
 * Message supplier for an unrecognized connection state, printing its raw integer code.
 */
package com.google.android.gms.internal.wear_companion

internal class LogUnknownConnectionState(private val state: Int) : () -> String {
    override fun invoke(): String {
        return "Received unknown Connection State: $state"
    }
}
