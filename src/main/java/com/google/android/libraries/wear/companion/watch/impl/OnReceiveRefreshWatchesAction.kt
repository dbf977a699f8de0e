package com.google.android.libraries.wear.companion.watch.impl

import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags
import watch.WatchLogTag

/** Handles the refresh action when the process is persistent. */
internal class OnReceiveRefreshWatchesAction(val receiver: PairedWatchesBroadcastReceiver) {

  suspend operator fun invoke() {
    val tag = WatchLogTag.tag()
    // The check uses DEBUG when LogFlags.isUserBuild() holds, else INFO; output always goes through Log.d. A
    // 10-character tag gives 4054-character chunks.
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Logs in chunks sized to fit alongside the tag.
      for (chunk in "Refreshing watches info on persistent process.".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    receiver.watchApi.awaitReady()
  }
}
