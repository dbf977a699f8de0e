/*
 * Logs that the socket-producing job has finished; it acts as a completion handler and ignores the
 * throwable it receives.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal object SocketJobCompletionHandler : (Throwable?) -> Unit {

  override fun invoke(p1: Throwable?) {
    logSocketJobComplete(p1)
  }

  fun logSocketJobComplete(p1: Throwable?) {
    val logTags = BluetoothConnectionConfig.getLogTags()
    if (Log.isLoggable(logTags[0], if (BuildFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // The message is split so that the tag, the prefix, one space and each fragment add up to at
      // most 4064 characters.
      for (completeMessageFragment in
        "produceBluetoothSocket job complete"
          .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], "${logTags[1]} $completeMessageFragment")
      }
    }
  }
}
