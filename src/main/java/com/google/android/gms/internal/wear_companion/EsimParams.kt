/*
 * Allows eSIM data items on untethered connections while setup has started, and on restricted
 * connections at both statuses; invoking the object calls configure.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for fields related to the use of ESims.
 */
public object EsimParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.UNTETHERED to setOf(WatchSetupStatus.STARTED),
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
            )

        // The two capability paths are matched exactly, while everything under esim/data is added
        // as a prefix filter.
        p1.addLiteralFilters(
        "esim/capability/home",
        "esim/capability/companion",
        )
            p1.addPrefixFilters(
        "esim/data",
        )
    }
}
