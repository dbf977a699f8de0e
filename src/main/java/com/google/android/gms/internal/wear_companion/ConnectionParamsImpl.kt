package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams

/**
 * Data class equality compares lists in order; matches() ignores order.
 */
internal data class ConnectionParamsImpl(
    override val allowedCapabilities: List<String>,
    override val allowedPackages: List<String>,
    override val allowedDataItemFilters: List<DataItemFilterImpl>
) : ConnectionParams
