/*
 * Configures a ConnectionParamsBuilder for bug report data, allowing RESTRICTED connections while
 * watch setup is STARTED or FINISHED.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public object BugReportConnectionParams : (ConnectionParamsBuilder) -> Unit {
    override operator fun invoke(connectionParams: ConnectionParamsBuilder) {
        with(connectionParams) {
            supportedConnectionTypes =
                mapOf(
                    ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
                )
            // Unlike most sibling configurations, these prefixes begin with a slash, and they are
            // passed exactly as written.
            addPrefixFilters(
                "/bugreport/bugreport",
                "/bugreport/screenshot",
                "/bugreport/screen-recording"
            )
        }
    }
}
