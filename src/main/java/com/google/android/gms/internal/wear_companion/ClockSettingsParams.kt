/*
 * Allows the watch settings data item, by its exact path, only on restricted connections and only
 * while setup has started; calling the object configures the given builder.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for the watch settings data item, allowed on restricted connections while setup has started.
 */
public object ClockSettingsParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        // There is no FINISHED entry, so once setup has finished this object lists no connection
        // type.
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.RESTRICTED to setOf(WatchSetupStatus.STARTED)
            )

        p1.addLiteralFilters(
        "settings/com.google.android.clockwork.settings.SETTINGS",
        )
    }
}
