/*
 * Supplies the log text for an OTA update that was already requested.
 */
package com.google.android.gms.internal.wear_companion

internal object AlreadyRequestedMessage : Function0<String> {
    override operator fun invoke() = "OTA has already been requested"
}
