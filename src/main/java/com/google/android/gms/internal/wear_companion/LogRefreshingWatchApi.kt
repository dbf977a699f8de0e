/*
 * Message supplier announcing that the WatchApi is being refreshed.
 */
package com.google.android.gms.internal.wear_companion

internal object LogRefreshingWatchApi : () -> String {
    override fun invoke(): String {
        return "Refreshing WatchApi"
    }
}
