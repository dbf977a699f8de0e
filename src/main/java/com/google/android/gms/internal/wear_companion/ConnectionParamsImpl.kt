/*
 * List-backed ConnectionParams that mergeParams builds when merging.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams

/**
 * Data-class equality compares the lists in order, so two instances with the same items reordered
 * are unequal; matches compares them as sets instead.
 */
internal data class ConnectionParamsImpl(
    private val allowedCapabilities: List<String>,
    private val allowedPackages: List<String>,
    private val allowedDataItemFilters: List<DataItemFilterImpl>
) : ConnectionParams {
  override fun getAllowedCapabilities(): List<String> = allowedCapabilities

  override fun getAllowedPackages(): List<String> = allowedPackages

  override fun getAllowedDataItemFilters(): List<ConnectionParams.DataItemFilter> = allowedDataItemFilters
}
