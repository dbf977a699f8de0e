/*
 * Allows the supported-locales data item by exact path on untethered and restricted connections,
 * but only while setup has started.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for fields related to the supported locales.
 */
public object LocalesParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        // Unlike most params objects here, RESTRICTED lists only STARTED, so neither connection
        // type has an entry for FINISHED.
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.UNTETHERED to setOf(WatchSetupStatus.STARTED),
                ConnectionType.RESTRICTED to setOf(WatchSetupStatus.STARTED)
            )

        p1.addLiteralFilters(
        "protogensettings/supported_locales/supported_locales",
        )
    }
}
