/*
 * Supplies a fixed CDM discovery timeout message as a () -> String.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmDiscoveryTimeoutLog : () -> String {
  override fun invoke(): String {
    return "CDM discovery timeout"
  }}
