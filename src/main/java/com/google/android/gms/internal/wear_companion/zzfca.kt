/*
 * Builds the log text for the watch's initial status response, rendering its status with
 * zzaaq.zza.
 */
package com.google.android.gms.internal.wear_companion

internal class zzfca(private val response: zzaay) : () -> String {
  override fun invoke(): String =
    "Got initial status response from watch ${zzaaq.zza(response.zza().zze())} "
}
