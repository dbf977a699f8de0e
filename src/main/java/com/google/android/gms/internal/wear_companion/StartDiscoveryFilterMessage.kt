/*
 * Builds, when invoked, the discovery-start log text showing the filter, printed as "null" when
 * absent.
 */
package com.google.android.gms.internal.wear_companion

import discovery.DiscoveryFilter

internal class StartDiscoveryFilterMessage(private val filter: DiscoveryFilter?) : Function0<String> {
  override fun invoke() = "Starting discovery. Filter: $filter"
}
