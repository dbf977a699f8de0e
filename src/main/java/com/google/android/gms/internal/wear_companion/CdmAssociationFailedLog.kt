/*
 * Supplies the fixed message logged when association returns FAILED.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmAssociationFailedLog : () -> String {
  override fun invoke(): String {
    return "CDM association failed"
  }}
