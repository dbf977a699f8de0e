/*
 * Allows the supported lock-screen types data item, by exact path, on untethered connections while
 * setup has started and on restricted connections at both statuses; invoking the object calls
 * configure with the given builder.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for fields related to the supported lock-screen types.
 */
public object LockScreenParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.UNTETHERED to setOf(WatchSetupStatus.STARTED),
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
            )

        // This adds a single literal filter and no packages or capabilities.
        p1.addLiteralFilters(
        "lock_screen/data/supported_lock_screen_types",
        )
    }
}
