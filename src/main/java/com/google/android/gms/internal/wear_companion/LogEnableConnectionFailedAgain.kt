/*
 * Message supplier for a failed connection enable, with the same text as
 * LogEnableConnectionFailed.
 */
package com.google.android.gms.internal.wear_companion

internal object LogEnableConnectionFailedAgain : () -> String {
    override fun invoke(): String {
        return "Failed to enable connection"
    }
}
