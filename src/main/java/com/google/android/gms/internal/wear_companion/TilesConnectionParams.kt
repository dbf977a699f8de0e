/*
 * Configures a ConnectionParamsBuilder for tiles data. It allows the RESTRICTED connection type
 * while watch setup is STARTED or FINISHED and adds the single prefix filter tiles/data.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object TilesConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )
            addPrefixFilters("tiles/data")
        }
    }
}
