/*
 * Supplies a fixed CDM-not-available message as a () -> String.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmNotAvailableDiscoveryLog : () -> String {
  override fun invoke(): String {
    return "CDM not available"
  }}
