/*
 * Supplies a fixed log text for navigating back a step.
 */
package com.google.android.gms.internal.wear_companion

internal object NavigatingBackMessage : () -> String {

    override operator fun invoke(): String = "Navigating back"
}
