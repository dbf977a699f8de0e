/*
 * Message supplier for a failure to find a connected configuration.
 */
package com.google.android.gms.internal.wear_companion

internal object LogFindConnectionConfigFailed : () -> String {
    override fun invoke(): String {
        return "Failed to find connected configuration"
    }
}
