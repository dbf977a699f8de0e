/*
 * Configures a ConnectionParamsBuilder for license data, allowing RESTRICTED connections while
 * watch setup is STARTED or FINISHED.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object LicenseConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )
            // Only addLiteralFilters is called here, with two license_v2 paths, and no prefix
            // filter is added.
            addLiteralFilters(
                "license_v2/data/license_index",
                "license_v2/data/app_license_details"
            )
        }
    }
}
