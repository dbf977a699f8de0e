/*
 * Allows protogen settings items for proxy DNS servers, location and lock status on untethered
 * connections while setup has started, and on restricted connections at both statuses; invoking
 * the object runs configure.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for protogen settings fields such as location, lock status and proxy DNS servers.
 */
public object LocationSettingsParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.UNTETHERED to setOf(WatchSetupStatus.STARTED),
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
            )

        // Proxy DNS servers is the only path here added as a literal filter.
        p1.addLiteralFilters(
        "protogensettings/network_state/proxy_dns_servers",
        )
            // The location and lock status paths are prefix filters, so they are encoded with type
            // 1 rather than the literal type 0.
            p1.addPrefixFilters(
        "protogensettings/location/combined_location",
        "protogensettings/location/network_location_opt_in",
        "protogensettings/lock_status/lock_status",
        )
    }
}
