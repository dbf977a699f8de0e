/*
 * Supplies the log text for a watch disconnect during the update.
 */
package com.google.android.gms.internal.wear_companion

internal object DisconnectedDuringOtaMessage : Function0<String> {
    override operator fun invoke() = "Watch has disconnected during OTA"
}
