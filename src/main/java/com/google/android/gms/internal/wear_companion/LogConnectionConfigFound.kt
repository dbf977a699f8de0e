/*
 * Message supplier reporting a found connected configuration, built from that configuration's
 * toString() output each time the message is requested.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

internal class LogConnectionConfigFound(private val configuration: ConnectionConfiguration) : () -> String {
    override fun invoke(): String {
        val configuration = this.configuration
        return "Found connected configuration: ${configuration.toString()}"
    }
}
