/*
 * Supplies the fixed message logged together with an association exception.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmAssociationExceptionLog : () -> String {
  override fun invoke(): String {
    return "Exception occurred during cdm association"
  }}
