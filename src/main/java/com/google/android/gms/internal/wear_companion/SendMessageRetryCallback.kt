/*
 * Handles the result of a single message send to a peer. On success it logs how many attempts were
 * made. On failure it calls sendMessageWithRetry again with the attempt number raised by one and a
 * limit of 3.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class SendMessageRetryCallback(
  private val outer: WatchCallManager,
  private val peerId: String,
  private val peerMessage: String,
  private val payload: ByteArray,
  private val currentAttemptNumber: Int,
) : (SuccessOrFailure) -> Unit {

  override fun invoke(result: SuccessOrFailure) {
    when {
      result.isSuccess -> {
        val tag = CallClientLog.tag()
        // Attempt numbers start at zero, so a success on attempt 0 logs one attempt.
        if (Log.isLoggable(tag, Log.INFO)) {
          "Successfully sent message after ${currentAttemptNumber + 1} attempts."
            .chunked(4064 - tag.length)
            .forEach { Log.i(tag, it) }
        }
      }
      else -> {
        // Retry with the next attempt number.
        outer.sendMessageWithRetry(
          peerId,
          peerMessage,
          payload,
          currentAttemptNumber + 1,
          3,
        )
      }
    }
  }
}
