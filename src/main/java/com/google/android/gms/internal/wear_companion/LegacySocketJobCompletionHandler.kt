/*
 * Logs that the legacy socket-producing job has finished; it acts as a completion handler taking
 * an optional Throwable, and that throwable is not logged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal object LegacySocketJobCompletionHandler : (Throwable?) -> Unit {

  override fun invoke(p1: Throwable?) {
    logLegacySocketJobComplete(p1)
  }

  fun logLegacySocketJobComplete(p1: Throwable?) {
    val logTags = BluetoothConnectionConfig.getLogTags()
    if (Log.isLoggable(logTags[0], if (BuildFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Each fragment is sized so that the tag, the prefix, one separating space and the fragment
      // add up to at most 4064 characters.
      for (completeMessageFragment in
        "produceLegacyBluetoothSocket job complete"
          .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $completeMessageFragment")
      }
    }
  }
}
