package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Failure

/** Sends [payload] with [messagePath] to all paired watches that are currently connected. */
internal suspend fun WatchCallManager.sendMessageToConnectedWatches(
  messagePath: String,
  payload: ByteArray,
) {
  // The cast is unchecked because map yields the raw value without a static type.
  @Suppress("UNCHECKED_CAST")
  val connectedWatches =
    (watchApi
      .getPairedWatches()
      .toFlow()
      .map { result ->
        // A failed result is turned into null.
        val value = result.rawValue
        // A Failure becomes null, which skips the whole send rather than throwing.
        if (value is Failure) null else value
      }
      .first() as List<PairedWatch>?)
      ?.filter { watch -> toConnectionState(watch).isConnected }

  // Only the first emitted list is used. Each watch starts at attempt 0, with 3 passed as the last
  // argument.
  connectedWatches?.forEach { watch ->
    sendMessageWithRetry(watch.peerId, messagePath, payload, currentAttemptNumber = 0, 3)
  }
}
