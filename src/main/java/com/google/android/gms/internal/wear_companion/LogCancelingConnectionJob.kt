/*
 * Message supplier for cancelling the connection job after the step stopped abruptly.
 */
package com.google.android.gms.internal.wear_companion

internal object LogCancelingConnectionJob : () -> String {
    override fun invoke(): String {
        return "Canceling connection job since step was stopped abruptly"
    }
}
