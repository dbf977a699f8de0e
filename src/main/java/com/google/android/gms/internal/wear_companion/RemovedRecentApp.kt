/*
 * Signals that an app has dropped out of the recent list, identified by its key.
 */
package com.google.android.gms.internal.wear_companion

internal data class RemovedRecentApp(val appKey: AppKey) : AppStateChange {
    override fun toString() = "Removed(appKey=$appKey)"
}
