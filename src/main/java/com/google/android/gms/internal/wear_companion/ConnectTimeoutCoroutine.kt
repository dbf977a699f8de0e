package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for the connection to the watch to be acquired and reports a watch error if it isn't
 * acquired within the controller's timeout.
 *
 * @param node [String] the ID of the specific node to attempt connecting to
 * @param onFailure [Section] ended on each update observed for [node]
 */
internal suspend fun Controller.connectWithTimeout(
  node: String,
  onFailure: Section,
) {
  // A null result marks the timeout elapsing before channelDeferred completed.
  val result: SuccessOrFailure? = withTimeoutOrNull(Controller.timeoutMillis) {
    channel
      .observe(node)
      .subscribe {
        val value = it.value
        // Ended on every update for node, not only the first, and before the result is handled.
        onFailure.end()
        onChannelResult(value)
      }
    channelDeferred.await()
  }
  if (result == null) {
    val tag = Controller.TAG
    if (Log.isLoggable(tag, Log.ERROR)) {
      for (line in "Timed out waiting to acquire connection to watch".chunked(4064 - tag.length)) {
        Log.e(tag, line)
      }
    }
    reportWatchErrorFor()
  }
}
