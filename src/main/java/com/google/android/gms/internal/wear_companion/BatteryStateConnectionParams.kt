/*
 * Configures a ConnectionParamsBuilder for battery state by allowing RESTRICTED connections while
 * watch setup is STARTED or FINISHED and adding one prefix filter.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object BatteryStateConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            // Assigning the map replaces any value set earlier on the same builder rather than
            // merging with it.
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )

            addPrefixFilters("batterystate")
        }
    }
}
