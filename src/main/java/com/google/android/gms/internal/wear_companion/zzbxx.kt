package com.google.android.gms.internal.wear_companion

/**
 * zza and zzb are suspend functions; zzc and zzd return immediately.
 */
interface zzbxx {
  suspend fun zza(): zzbxw

  suspend fun zzb(): zzbxw

  fun zzc()

  fun zzd(enabled: Boolean)
}
