/*
 * Predicate over pending heartbeat entries keyed by command ID: each entry older than the received
 * response is logged, completed with that response, and reported true so the caller can remove it.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CompletableDeferred

/**
 * Filters deferred heartbeat requests whose command ID is older than [event]'s, completing them
 * with the newer response.
 */
internal class HeartbeatExpiryFilter(private val event: HeartbeatResponse,
                                     private val controller: WatchSetupChannel) : (Map.Entry<Long, CompletableDeferred<HeartbeatResponse>>) -> Boolean {
  override fun invoke(it: Map.Entry<Long, CompletableDeferred<HeartbeatResponse>>): Boolean {
    // Strict comparison: with a response for ID 7, entries 5 and 6 return true, while entry 7
    // itself returns false and stays untouched.
    val outdated = it.key < event.commandId
    if (outdated) {
      val tags = controller.logTags
      if (Log.isLoggable(tags[0], Log.INFO)) {
        for (line in "[HB] Completing outdated heartbeat for commandId ${it.key} because we received a response for ${event.commandId}"
          .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.i(tags[0], "${tags[1]} $line")
        }
      }
      it.value.complete(event)
    }
    return outdated
  }
}
