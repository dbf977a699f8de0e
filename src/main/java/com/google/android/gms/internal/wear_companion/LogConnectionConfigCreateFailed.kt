/*
 * Message supplier for a failure to create a ConnectionConfiguration.
 */
package com.google.android.gms.internal.wear_companion

internal object LogConnectionConfigCreateFailed : () -> String {
    override fun invoke(): String {
        return "Failed to create ConnectionConfiguration"
    }
}
