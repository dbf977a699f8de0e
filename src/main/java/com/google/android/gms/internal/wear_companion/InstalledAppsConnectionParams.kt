/*
 * Configures a ConnectionParamsBuilder for installed app data. It allows RESTRICTED connections
 * while watch setup is STARTED or FINISHED and calls addPrefixFilters with two prefixes, adding no
 * literal filters.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object InstalledAppsConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )
            addPrefixFilters(
                "friendlyappnames",
                "installed_app/data/installed_apps",
            )
        }
    }
}
