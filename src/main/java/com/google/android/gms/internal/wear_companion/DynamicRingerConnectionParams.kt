/*
 * Configures a ConnectionParamsBuilder for dynamic ringer data. It allows RESTRICTED connections
 * while watch setup is STARTED or FINISHED, adds one literal status path, and adds one prefix
 * under protogensettings notification settings.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object DynamicRingerConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                        ConnectionType.RESTRICTED to
                                setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                    )

            addLiteralFilters("dynamic_ringer/status")
            addPrefixFilters("protogensettings/notification_settings")
        }
    }
}
