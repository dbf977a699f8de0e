/*
 * Params flow from paramsFor, through optional merging with mergeParams, to
 * toConnectionRestrictions for the Wearable API. matches lets callers tell whether two params sets
 * allow the same things.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionRestrictions
import com.google.android.gms.wearable.DataItemFilter
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

/**
 * Throws IllegalStateException for TETHERED. Other types map tethered=true to STARTED and false to
 * FINISHED, then filter the registered sync tasks for this type and that status.
 */
public fun ConnectionType.paramsFor(tethered: Boolean): ConnectionParams {
    check(this != ConnectionType.TETHERED)
    val status = if (tethered) {
            WatchSetupStatus.STARTED
        } else {
            WatchSetupStatus.FINISHED
        }
    return SyncTaskRegistry.getSyncTasks().filterForConnection(
            this, status)
}

/**
 * A null mixin returns this unchanged. Otherwise each list is a union in this's order followed by
 * new mixin items, e.g. [a,b] with [b,c] gives [a,b,c], and the filters are rebuilt as
 * DataItemFilterImpl.
 */
public fun ConnectionParams.mergeParams(mixin: ConnectionParams?): ConnectionParams {
    if (mixin != null) {
        return ConnectionParamsImpl(allowedCapabilities = this
            .allowedCapabilities
            .union(mixin.allowedCapabilities)
            .toList(), allowedPackages = this
            .allowedPackages
            .union(mixin.allowedPackages)
            .toList(), allowedDataItemFilters = this
            .allowedDataItemFilters
            .union(mixin.allowedDataItemFilters)
            .map { filter -> DataItemFilterImpl(filter.uri, filter.filterType)
            }
            .toList())
        }
        return this
    }

/**
 * True for equal objects, or for lists holding the same elements in any order and count, so
 * [a,a,b] matches [b,a].
 */
public fun ConnectionParams.matches(that: ConnectionParams): Boolean {
    return this == that ||
    (allowedCapabilities.toSet() == that.allowedCapabilities.toSet() &&
        allowedPackages.toSet() == that.allowedPackages.toSet() &&
        allowedDataItemFilters.toSet() == that.allowedDataItemFilters.toSet()
    )
}

internal fun ConnectionParams.toConnectionRestrictions(): ConnectionRestrictions {
    return ConnectionRestrictions.builder()
            .setAllowedCapabilities(allowedCapabilities)
            .setAllowedPackages(allowedPackages)
            .setAllowedDataItemFilters(allowedDataItemFilters.map { filter ->
                DataItemFilter.builder()
                    .setUri(filter.uri)
                    // 0 is a literal filter, 1 a prefix filter.
                    .setFilterType(when(filter.filterType) {
                        // The when must cover every FilterType value, so adding a value fails to
                        // compile until it gets a code here.
                        ConnectionParams.DataItemFilter.FilterType.FILTER_LITERAL -> 0
                        ConnectionParams.DataItemFilter.FilterType.FILTER_PREFIX -> 1
                    })
                    .build()
            })
            .build()
}
