/*
 * Configures a ConnectionParamsBuilder to allow the installed-accounts data item; invoking the
 * object as a function runs configure on the builder.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for the accounts installed on the watch.
 */
internal object AccountsParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    fun configure(p1: ConnectionParamsBuilder) {
        // Only RESTRICTED appears, so untethered connections get no entry here at either setup
        // status.
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED),
            )

        p1.addLiteralFilters(
            "accounts/data/wear_installed_accounts",
        )
    }
}
