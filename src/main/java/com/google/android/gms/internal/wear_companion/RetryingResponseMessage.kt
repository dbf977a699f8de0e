/*
 * Returns a fixed log text for a request that got no response.
 */
package com.google.android.gms.internal.wear_companion

internal object RetryingResponseMessage : ( () -> String) {
    override fun invoke(): String {
        return "Did not get a response, retrying"
    }
}
