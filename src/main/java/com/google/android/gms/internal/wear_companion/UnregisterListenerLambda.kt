package com.google.android.gms.internal.wear_companion

import android.util.Log

/**
 * The listener is unregistered only when the returned callback runs.
 */
internal fun PhoneSwitchingModel.unregisterListenerLambda(listener: CapabilityChangedListener): () -> Unit = {
  val tags = PhoneSwitchingModel.logTags()
  if (Log.isLoggable(tags[0], Log.INFO)) {
    // Each line carries the prefix and a space, so the chunk size leaves room for both.
    for (chunk in "awaitClose: unregister capability changed listener"
      .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
      // For example, a 12-character tag and a 9-character prefix leave 4042-character chunks.
      Log.i(tags[0], tags[1] + " " + chunk)
    }
  }
  capabilityManager.unregisterCapabilityListener(listener)
}
