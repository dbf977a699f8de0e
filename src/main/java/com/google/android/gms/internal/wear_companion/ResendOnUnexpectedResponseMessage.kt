/*
 * Returns a fixed log text announcing a resend after an unexpected response.
 */
package com.google.android.gms.internal.wear_companion

internal object ResendOnUnexpectedResponseMessage : ( () -> String) {
    override fun invoke(): String {
        return "Resending request in 5s due to unexpected response."
    }
}
