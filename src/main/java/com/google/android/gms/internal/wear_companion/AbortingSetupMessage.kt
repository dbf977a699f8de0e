/*
 * Supplies a fixed log text, built only when the lambda is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object AbortingSetupMessage : () -> String {

    override operator fun invoke(): String = "Aborting setup"
}
