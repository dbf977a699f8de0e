/*
 * Message supplier for force-enabling a connection. It reads the step's connectionConfig when
 * invoked, not when constructed.
 */
package com.google.android.gms.internal.wear_companion

internal class LogForceEnableConnection(private val step: PhoneSwitchingStep) : () -> String {
    override fun invoke(): String {
        val connectionConfig = step.connectionConfig
        return "Force enabling connection for $connectionConfig"
    }
}
