/*
 * Configures a ConnectionParamsBuilder for active watch face data. The object is itself a function
 * over the builder, so it can be passed wherever a builder block is expected. It allows the
 * RESTRICTED connection type while watch setup is STARTED or FINISHED, then passes two paths to
 * addLiteralFilters and four prefixes to addPrefixFilters.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object ActiveWatchFaceConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                            setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )
            addLiteralFilters(
                "active/data/active_watch_face",
                "favorites/data/favorites_order",
            )
            addPrefixFilters(
                "complication_providers/data/provider_app",
                "favorites/data/favorite",
                "watch_face",
                "flavors/data/flavor"
            )
        }
    }
}
