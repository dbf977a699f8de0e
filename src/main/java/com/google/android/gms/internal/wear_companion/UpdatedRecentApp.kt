/*
 * Signals that an app is new to the recent list or that its stored details changed.
 */
package com.google.android.gms.internal.wear_companion

internal data class UpdatedRecentApp(val recentlyNotifiedApp: RecentlyNotifiedApp) :
    AppStateChange {
    override fun toString() = "Updated(recentlyNotifiedApp=$recentlyNotifiedApp)"
}
