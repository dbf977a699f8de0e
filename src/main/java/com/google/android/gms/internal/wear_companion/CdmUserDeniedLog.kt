/*
 * Supplies the fixed message logged when association returns USER_DENIED.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmUserDeniedLog : () -> String {
  override fun invoke(): String {
    return "User denied CDM association"
  }}
