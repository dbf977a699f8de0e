/*
 * Supplies the log text that zzfbz writes before parsing an OTA update.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfbw : () -> String {
  override fun invoke(): String = "Received OTA status update."
}
