/*
 * Holds the mutable settings that the connection-params objects fill in. Equality, hashing and
 * toString are written by hand over all four fields, which gives the builder value semantics.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

public class ConnectionParamsBuilder {
    /**
     * Starts empty. The declared type is read-only, so callers replace the whole map instead of
     * editing it.
     */
    public var supportedConnectionTypes: Map<ConnectionType, Set<WatchSetupStatus>> = emptyMap()
    public val allowedPackages: MutableSet<String> = hashSetOf()
    public val allowedCapabilities: MutableSet<String> = hashSetOf()
    internal val allowedDataItemFilters: MutableSet<DataItemFilterImpl> = hashSetOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionParamsBuilder) return false

        if (supportedConnectionTypes != other.supportedConnectionTypes) return false
        if (allowedPackages != other.allowedPackages) return false
        if (allowedCapabilities != other.allowedCapabilities) return false
        if (allowedDataItemFilters != other.allowedDataItemFilters) return false

        return true
    }

    /**
     * The hash depends on the current contents of the mutable sets. A builder that is changed
     * after being put into a hash set, or used as a map key, will no longer be found there.
     */
    override fun hashCode(): Int {
        var result = supportedConnectionTypes.hashCode()
        result = 31 * result + allowedPackages.hashCode()
        result = 31 * result + allowedCapabilities.hashCode()
        result = 31 * result + allowedDataItemFilters.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectionParamsBuilder(" +
                "supportedConnectionTypes=$supportedConnectionTypes, " +
                "allowedPackages=$allowedPackages, " +
                "allowedCapabilities=$allowedCapabilities, " +
                "allowedDataItemFilters=$allowedDataItemFilters)"
    }
}
