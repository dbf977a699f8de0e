/*
 * Logs the kind of each TimestampedEvent it is invoked with at INFO, prefixed with tags[1].
 * ProxyService passes it to its state-history EventLog as onEventRecorded.
 */
package com.google.android.libraries.wear.companion.proxy.service

import android.util.Log

import com.google.android.gms.internal.wear_companion.TimestampedEvent

import proxy.ProxyLogging

/** Logger for signficant ProxyService events. */
internal object ProxyStateLogger : (TimestampedEvent) -> Unit {
  override fun invoke(event: TimestampedEvent) = event.logEvent()

  private fun TimestampedEvent.logEvent() {
    val logTags = ProxyLogging.LOG_TAGS
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      val message = "Proxy state: $kind"
      // Chunks are sized so that the tag prefix plus a space still fit within one logcat entry.
      for (line in message.chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], logTags[1] + " " + line)
      }
    }
  }
}
