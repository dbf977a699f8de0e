/*
 * Supplies a fixed association failure message as a () -> String.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmAssociationFailedDiscoveryLog : () -> String {
  override fun invoke(): String {
    return "CDM association failed"
  }}
