/*
 * Allows the restricted setup data item, by exact path, only on restricted connections and for
 * both setup statuses; invoking the object runs configure on the given builder.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for the restricted setup data item, allowed on restricted connections.
 */
public object RestrictedSetupParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        // This uses the same two statuses as AccountsParams, the other object limited to
        // RESTRICTED alone.
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
            )

        p1.addLiteralFilters(
        "setup/restricted",
        )
    }
}
