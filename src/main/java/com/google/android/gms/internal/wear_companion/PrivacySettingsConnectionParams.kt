/*
 * Configures a ConnectionParamsBuilder for privacy settings, allowing RESTRICTED connections while
 * watch setup is STARTED or FINISHED.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object PrivacySettingsConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )
            // The prefix both starts and ends with a slash, and it is passed exactly as written.
            addPrefixFilters("/restricted/privacy_settings/")
        }
    }
}
