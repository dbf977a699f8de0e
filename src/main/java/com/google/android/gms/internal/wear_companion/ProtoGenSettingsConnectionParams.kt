/*
 * Configures a ConnectionParamsBuilder for protogensettings data. It allows RESTRICTED connections
 * while watch setup is STARTED or FINISHED, then splits the settings paths between literal and
 * prefix filters.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object ProtoGenSettingsConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )

            // Four paths go to addLiteralFilters and four to addPrefixFilters. The
            // notification_settings prefix is added by DynamicRingerConnectionParams, not here.
            addLiteralFilters(
                "protogensettings/muted_apps/muted_apps",
                "protogensettings/time/is_24_hour_format",
                "protogensettings/unread_dot",
                "protogensettings/wrist_orientation"
            )

            addPrefixFilters(
                "protogensettings/accessibility",
                "protogensettings/display",
                "protogensettings/safety_settings",
                "protogensettings/modes",
            )
        }
    }
}
