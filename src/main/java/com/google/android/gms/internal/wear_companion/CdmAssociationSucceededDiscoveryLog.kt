/*
 * Supplies the fixed message logged when discovery-time association succeeds.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmAssociationSucceededDiscoveryLog : () -> String {
  override fun invoke(): String {
    return "CDM association succeeded"
  }}
