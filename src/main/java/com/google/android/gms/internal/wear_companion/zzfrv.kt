package com.google.android.gms.internal.wear_companion

import app.timesync.TimeSyncBuilder

class zzfrv(private val zza: zzijt) : zzhkw {

  override fun zzb(): Any? {
    // Each call builds again from the builder that zza returns.
    val builder = zza.zzb() as TimeSyncBuilder
    return builder.build()
  }
}
