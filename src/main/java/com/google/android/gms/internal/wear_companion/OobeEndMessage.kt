/*
 * Supplies the log text for ending OOBE and listening for updates.
 */
package com.google.android.gms.internal.wear_companion

internal object OobeEndMessage : Function0<String> {
    override operator fun invoke() = "Signal end of OOBE and start listening to OTA updates from watch"
}
