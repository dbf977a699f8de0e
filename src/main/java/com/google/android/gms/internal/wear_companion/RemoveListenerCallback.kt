/*
 * Logs the result of removing a zzaoq listener: on success, a debug line with the listener and the
 * returned Boolean; on failure, a warning carrying the exception.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/** A [kotlin.Function1] that logs the result of removing a [zzaoq] listener. */
internal class zzaoz(private val zza: zzaoq) : (Result<Boolean>) -> Unit {
  override fun invoke(result: Result<Boolean>) {
    result.onSuccess {
      val tag = CapabilityManagerTag.getTag()
      // The level checked depends on LogFlags.isUserBuild(), while the message itself is always
      // written with Log.d.
      if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
        for (line in "Removed listener $zza: $it".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
    }
    
    result.onFailure {
      val tag = CapabilityManagerTag.getTag()
      if (Log.isLoggable(tag, Log.WARN)) {
        for (line in "Error while removing listener for $zza".chunked(4064 - tag.length)) {
          Log.w(tag, line, it)
        }
      }
    }
  }
}
