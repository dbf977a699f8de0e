/*
 * Turns incoming session metadata into an EditingSessionUpdate emitted through the controller. Two
 * metadata parts go through the controller's zzk and zzj helpers, and a third value is attached
 * only when zzg() reports it.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class SessionMetadataCollector internal constructor(
  private val zzb: WatchFaceEditingSessionControllerImpl
) {
  public suspend fun invoke(metadata: SessionMetadata) {
    val tag = WatchFaceEditingSessionControllerImpl.zzm()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Split the message so each piece fits into a single log line
      for (line in "Received metadata".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }
    // zzh() and zzf() must both hold. Otherwise the metadata is only logged and nothing is
    // emitted.
    if (metadata.zzh() && metadata.zzf()) {
      WatchFaceEditingSessionControllerImpl.zzf(zzb).zzc(
        EditingSessionUpdate(
          WatchFaceEditingSessionControllerImpl.zzk(zzb)
            .zza(metadata.zze()),
          WatchFaceEditingSessionControllerImpl.zzj(zzb)
            .zza(metadata.zzd()),
          if (metadata.zzg()) metadata.zza() else null
        )
      )
    }
  }
}
