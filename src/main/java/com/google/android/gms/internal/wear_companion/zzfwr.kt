package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class zzfwr internal constructor(
  private val zzb: zzfxd
) {
  public suspend fun invoke(metadata: SessionMetadata) {
    val tag = zzfxd.zzm()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Split the message so each piece fits into a single log line
      for (line in "Received metadata".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }
    // Nothing is forwarded unless both zzh() and zzf() hold; the third argument is null whenever
    // zzg() is false.
    if (metadata.zzh() && metadata.zzf()) {
      zzfxd.zzf(zzb).zzc(
        EditingSessionUpdate(
          zzfxd.zzk(zzb)
            .zza(metadata.zze()),
          zzfxd.zzj(zzb)
            .zza(metadata.zzd()),
          if (metadata.zzg()) metadata.zza() else null
        )
      )
    }
  }
}
