/*
 * Message supplier announcing that the step is finishing.
 */
package com.google.android.gms.internal.wear_companion

internal object LogFinishingStep : () -> String {
    override fun invoke(): String {
        return "Finishing step"
    }
}
