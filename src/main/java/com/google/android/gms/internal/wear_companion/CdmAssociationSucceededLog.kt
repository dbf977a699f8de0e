/*
 * Supplies the fixed message logged when association returns SUCCEEDED.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmAssociationSucceededLog : () -> String {
  override fun invoke(): String {
    return "CDM association succeeded"
  }}
