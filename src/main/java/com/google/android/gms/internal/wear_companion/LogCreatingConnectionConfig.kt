/*
 * Message supplier naming the step's connectionConfig, which is read when the message is built.
 */
package com.google.android.gms.internal.wear_companion

internal class LogCreatingConnectionConfig(private val step: PhoneSwitchingStep) : () -> String {
    override fun invoke(): String {
        return "Creating ConnectionConfiguration: ${step.connectionConfig}"
    }
}
