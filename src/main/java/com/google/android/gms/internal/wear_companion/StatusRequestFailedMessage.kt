/*
 * Supplies the log text after every status request attempt went unanswered.
 */
package com.google.android.gms.internal.wear_companion

internal object StatusRequestFailedMessage : Function0<String> {
    override operator fun invoke() = "Failed to receive status request message from watch."
}
