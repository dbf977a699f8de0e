/*
 * Runs media controller callback actions directly until the newest 200 direct calls span less than
 * a minute. From then on it queues every action on an unbounded channel. The isThrottled flag is
 * only ever set and never cleared. A collector launched on the main dispatcher at construction
 * debounces that channel, and cancel closes it.
 */
package com.google.android.gms.internal.wear_companion

import android.os.SystemClock
import android.util.Log
import com.google.common.collect.EvictingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A wrapper of [MediaControllerCallback] that has rate limiting for media controller callbacks.
 *
 * If 200 updates are received within 60 seconds, further updates are delivered through a
 * debounced channel.
 */
private class RateLimitedChannel(val callback: MediaControllerCallback, private val actionName: String) {

  private val scope = CoroutineScope(Dispatchers.Main)
  private val channel =
    Channel<Function1<MediaControllerCallback, Unit>>(capacity = Channel.UNLIMITED)
  /**
   * Keeps only the newest 200 direct-call times, because each add beyond 200 evicts the oldest.
   */
  private val timestamps = EvictingQueue.create<Long>(200)
  private var isThrottled = false

  init {
    scope.launch {
      // An action followed by another within 2000 ms is dropped; only the last action of a burst
      // reaches the callback.
      channel.receiveAsFlow().debounce(2000L).collect { it(this@RateLimitedChannel.callback) }
    }
  }

  fun submitUpdate(action: Function1<MediaControllerCallback, Unit>) {
    if (isThrottled) {
      // The channel is unlimited, so trySend fails only after cancel has closed it.
      val result = channel.trySend(action)
      if (result.isSuccess) {
        val tag = MediaControllerCallback.logTag()
        if (Log.isLoggable(tag, Log.INFO)) {
          for (chunk in
            "[$actionName] Successfully submit a throttled update.".chunked(4064 - tag.length)) {
            Log.i(tag, chunk)
          }
        }
      } else if (result.isClosed) {
        val tag = MediaControllerCallback.logTag()
        if (Log.isLoggable(tag, Log.INFO)) {
          for (chunk in
            "[$actionName] Failed to submit a throttled update ($result)"
              .chunked(4064 - tag.length)) {
            Log.i(tag, chunk)
          }
        }
      }
    } else {
      action(this.callback)
      // The action runs before its time is recorded, so the call that trips the limit is still
      // delivered directly.
      recordAndCheckThrottle()
    }
  }

  private fun recordAndCheckThrottle() {
    val now = SystemClock.elapsedRealtime()
    timestamps.add(now)

    // A full queue holds 200 times. For example, with the oldest at 10,000 ms and now at 65,000
    // ms, the span of 55,000 ms is under 60,000 ms, so throttling starts.
    if (timestamps.remainingCapacity() == 0) {
      val oldestCallTime = timestamps.peek()!!
      val oneMinuteInMillis = 60 * 1000

      if (now - oldestCallTime < oneMinuteInMillis) {
        val tag = MediaControllerCallback.logTag()
        if (Log.isLoggable(tag, Log.INFO)) {
          for (chunk in "[$actionName] isThrottled is set to true".chunked(4064 - tag.length)) {
            Log.i(tag, chunk)
          }
        }
        isThrottled = true
      }
    }
  }

  fun cancel() {
    channel.close()
  }
}
