/*
 * Returns a fixed log text announcing that the check-in step is ending.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishingCheckInStepMessage : ( () -> String) {
    override fun invoke(): String {
        return "Finishing GMS Check In step"
    }
}
