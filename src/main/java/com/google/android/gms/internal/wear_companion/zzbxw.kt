package com.google.android.gms.internal.wear_companion

/** One contacts sync run: when it started (epoch millis), its type and its status so far. */
class zzbxw(private val startTime: Long, private var syncType: zzhdn, private var status: zzhdk) {
  fun zza(): Long = startTime

  fun zzb(): zzhdk = status

  fun zzc(): zzhdn = syncType

  fun zzd(status: zzhdk) {
    this.status = status
  }

  fun zze(syncType: zzhdn) {
    this.syncType = syncType
  }
}
