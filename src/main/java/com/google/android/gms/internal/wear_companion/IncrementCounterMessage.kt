/*
 * Supplies a fixed log text for a counter increment with no valid current step.
 */
package com.google.android.gms.internal.wear_companion

internal object IncrementCounterMessage : () -> String {

    override operator fun invoke(): String =
        "Trying to increment counter when there is no valid current step"
}
