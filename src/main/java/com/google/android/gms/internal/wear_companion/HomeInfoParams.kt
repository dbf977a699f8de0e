/*
 * Allows three exact data item paths, for home info, system logging settings and OEM setup info,
 * on untethered connections while setup has started and on restricted connections at both
 * statuses.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for the home info, system logging settings and OEM setup info fields.
 */
public object HomeInfoParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.UNTETHERED to setOf(WatchSetupStatus.STARTED),
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
            )

        // All three are literal filters, which toConnectionRestrictions encodes as type 0.
        p1.addLiteralFilters(
        "settings/home_info",
        "system_logging/settings",
        "setup/oem_setup_info",
        )
    }
}
