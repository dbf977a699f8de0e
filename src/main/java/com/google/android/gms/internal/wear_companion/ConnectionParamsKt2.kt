/*
 * Collects, per feature, the packages, capabilities and data item filters it allows, along with
 * the connection types and setup statuses it is enabled for. buildConnectionParams runs the
 * caller's block and then checks that the result is usable. filterForConnection merges every
 * builder enabled for one connection type and setup status into a single ConnectionParamsImpl.
 * Filter strings are turned into wear URIs with a wildcard authority.
 */
package com.google.android.gms.internal.wear_companion

import android.net.Uri
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams.DataItemFilter.FilterType.FILTER_LITERAL
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams.DataItemFilter.FilterType.FILTER_PREFIX
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.model.ConnectionType.TETHERED
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

/**
 * Builds a specific [ConnectionParams] object based on the connection type and capabilities for the
 * feature that uses it.
 */
fun buildConnectionParams(block: ConnectionParamsBuilder.() -> Unit): ConnectionParamsBuilder =
  ConnectionParamsBuilder().apply {
    // The block runs first so that both checks below see what it configured; a failed check throws
    // IllegalStateException.
    this.block()
    check(this.supportedConnectionTypes.isNotEmpty()) {
      "ConnectionParams needs to be enabled for at least one ConnectionType & SetupStatus"
    }

    // Fails whenever TETHERED is a key, even if its set of statuses is empty.
    check(!this.supportedConnectionTypes.keys.contains(TETHERED)) {
      "ConnectionParams is not allowed for TETHERED"
    }
  }

/** Merges the params of every builder that is enabled for [connectionType] in [setupStatus]. */
internal fun List<ConnectionParamsBuilder>.filterForConnection(
  connectionType: ConnectionType,
  setupStatus: WatchSetupStatus,
): ConnectionParamsImpl {
  // Hash sets drop values repeated across builders, so each output list holds every entry once, in
  // no fixed order.
  val packages = hashSetOf<String>()
  val capabilities = hashSetOf<String>()
  val filters = hashSetOf<DataItemFilterImpl>()
  forEach {
    val supportedConnectionForStatus = it.supportedConnectionTypes[connectionType]
    // A builder is skipped when it has no entry for connectionType (null) or when its entry lacks
    // setupStatus.
    if (supportedConnectionForStatus?.contains(setupStatus) == true) {
      packages.addAll(it.allowedPackages)
      capabilities.addAll(it.allowedCapabilities)
      filters.addAll(it.allowedDataItemFilters)
    }
  }
  return ConnectionParamsImpl(capabilities.toList(), packages.toList(), filters.toList())
}

fun ConnectionParamsBuilder.addCapabilities(vararg capabilities: String) {
  this.allowedCapabilities.addAll(capabilities)
}

fun ConnectionParamsBuilder.addLiteralFilters(vararg filters: String) {
  this.allowedDataItemFilters.addAll(
    filters.map { DataItemFilterImpl(buildFilterUri(it), FILTER_LITERAL) }
  )
}

fun ConnectionParamsBuilder.addPackages(vararg packages: String) {
  this.allowedPackages.addAll(packages)
}

fun ConnectionParamsBuilder.addPrefixFilters(vararg filters: String) {
  this.allowedDataItemFilters.addAll(
    filters.map { DataItemFilterImpl(buildFilterUri(it), FILTER_PREFIX) }
  )
}

private fun buildFilterUri(filter: String): Uri {
  return Uri.Builder().scheme("wear").authority("*").path(filter).build()
}
