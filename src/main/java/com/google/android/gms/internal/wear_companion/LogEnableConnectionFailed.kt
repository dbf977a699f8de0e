/*
 * Message supplier reporting that enabling the connection failed.
 */
package com.google.android.gms.internal.wear_companion

internal object LogEnableConnectionFailed : () -> String {
    override fun invoke(): String {
        return "Failed to enable connection"
    }
}
