/*
 * Message supplier for the step-started lifecycle event.
 */
package com.google.android.gms.internal.wear_companion

internal object LogOnStepStarted : () -> String {
    override fun invoke(): String {
        return "onStepStarted"
    }
}
