/*
 * Supplies a fixed log text for the start of engine initialization.
 */
package com.google.android.gms.internal.wear_companion

internal object InitializingEngineMessage : () -> String {

    override operator fun invoke(): String = "Initializing SetupEngine"
}
