/*
 * Allows audit-recording events and privacy settings on untethered connections while setup has
 * started, and on restricted connections at both statuses; calling the object applies configure to
 * the given builder.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for fields related to audit recording and privacy settings.
 */
public object AuditRecordingParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.UNTETHERED to setOf(WatchSetupStatus.STARTED),
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
            )

        // These are prefix filters, which toConnectionRestrictions encodes as filter type 1 rather
        // than the literal type 0.
        p1.addPrefixFilters(
        "audit_recording/data/event",
        "privacy_settings",
        )
    }
}
