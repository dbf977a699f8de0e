/*
 * Message supplier announcing that the WatchApi has been refreshed.
 */
package com.google.android.gms.internal.wear_companion

internal object LogWatchApiRefreshed : () -> String {
    override fun invoke(): String {
        return "WatchApi refreshed"
    }
}
