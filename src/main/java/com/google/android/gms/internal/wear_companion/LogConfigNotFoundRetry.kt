/*
 * Message supplier for a connected configuration that was not found and will be retried.
 */
package com.google.android.gms.internal.wear_companion

internal object LogConfigNotFoundRetry : () -> String {
    override fun invoke(): String {
        return "Connected configuration not found, retrying in 3000"
    }
}
