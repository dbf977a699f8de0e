/*
 * Supplies the log text when a status request gets no reply.
 */
package com.google.android.gms.internal.wear_companion

internal object NoResponseRetryMessage : Function0<String> {
    override operator fun invoke() = "Didn't receive a response from watch, retrying."
}
