/*
 * A suspend function object that, given a ProtoStreamReader, reads the flag from zzj. While that
 * flag is false, it passes the full backing array of the zzi buffer to zzd's zza. It then hands
 * the result to zzc and logs the byte count from zzf.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class zzbql(private val reader: ProtoStreamReader) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!ProtoStreamReader.zzj(reader).get()) {
      // The zzi buffer must be non-null here, and its whole backing array is passed, not a slice.
      val result = ProtoStreamReader.zzd(reader).zza(ProtoStreamReader.zzi(reader)!!.array())
      ProtoStreamReader.zzc(reader).zzc(result)

      val tag = ProtoStreamReader.zzh()
      if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
        for (chunk in "Parsed ${ProtoStreamReader.zzf(reader)} bytes".chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
    } else {
      // When the flag is true, nothing is parsed and only a warning is logged.
      val tag = ProtoStreamReader.zzh()
      if (Log.isLoggable(tag, Log.WARN)) {
        for (chunk in "reader already closed".chunked(4064 - tag.length)) {
          Log.w(tag, chunk)
        }
      }
    }
  }
}
