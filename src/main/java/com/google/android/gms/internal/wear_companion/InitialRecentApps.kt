/*
 * Carries the complete recent-app list that is sent before any incremental changes.
 */
package com.google.android.gms.internal.wear_companion

internal data class InitialRecentApps(val recentlyNotifiedApps: List<RecentlyNotifiedApp>) :
    AppStateChange {
    override fun toString() = "Initial(recentlyNotifiedApps=$recentlyNotifiedApps)"
}
