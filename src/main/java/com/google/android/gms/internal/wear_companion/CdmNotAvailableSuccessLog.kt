/*
 * Supplies the fixed message logged when CDM_NOT_AVAILABLE is treated as success.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmNotAvailableSuccessLog : () -> String {
  override fun invoke(): String {
    return "CDM not available, returning success status"
  }}
