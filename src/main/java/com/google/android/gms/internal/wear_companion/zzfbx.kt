/*
 * Builds the log text for a parsed update, with its status rendered by zzaaq.zza.
 */
package com.google.android.gms.internal.wear_companion

internal class zzfbx(private val update: zzabe) : () -> String {
  override fun invoke(): String =
    "Received OTA status update ${zzaaq.zza(update.zza().zze())}."
}
