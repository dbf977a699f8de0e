/*
 * Logs the result of adding a capability listener: a debug line naming the capability on success,
 * and a warning with the exception on failure.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/** A [kotlin.Function1] that logs the result of adding a capability listener. */
internal class zzaox(private val zza: String) : (Result<Void?>) -> Unit {
  override fun invoke(result: Result<Void?>) {
    result.onSuccess {
      val tag = CapabilityManagerTag.getTag()
      if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
        // The message is split so each chunk plus the tag fits in 4064 characters; a 23-character
        // tag gives chunks of 4041.
        for (line in "Added listener for $zza".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
    }
    
    result.onFailure {
      val tag = CapabilityManagerTag.getTag()
      if (Log.isLoggable(tag, Log.WARN)) {
        for (line in "Error while adding listener for $zza".chunked(4064 - tag.length)) {
          Log.w(tag, line, it)
        }
      }
    }
  }
}
