/*
 * Message supplier for the step-stopped lifecycle event.
 */
package com.google.android.gms.internal.wear_companion

internal object LogOnStepStopped : () -> String {
    override fun invoke(): String {
        return "onStepStopped"
    }
}
