/*
 * Resumes a pending phone switching wait with ABORTED when the model's node sends a CANCEL
 * message. Messages from any other node are logged and ignored. A message on any other path is
 * only logged as an error.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class PhoneSwitchingCancelListener(
  private val model: PhoneSwitchingModelImpl,
  private val continuation: CancellableContinuation<PhoneSwitchingStatus>
) : MessageClient.OnMessageReceivedListener {
  override fun onMessageReceived(messageEvent: MessageEvent) {
    val tag = PhoneSwitchingModelImpl.TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      "received message $messageEvent".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }

    // Only messages from the node the model is switching with may abort the wait.
    if (messageEvent.sourceNodeId != model.nodeId) {
      if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
        "Received cancellation message for other node: ${model.nodeId}"
          .chunked(4064 - tag.length)
          .forEach { Log.d(tag, it) }
      }
      return
    }

    if (messageEvent.path == PhoneSwitchingPaths.CANCEL.path) {
      // Skips resuming a continuation that has already been resumed or cancelled.
      if (continuation.isActive) {
        // The listener removes itself before resuming, so later CANCEL messages no longer reach
        // it.
        model.messageClientReceiver.removeListener(PhoneSwitchingPaths.CANCEL.path, this)
        continuation.resume(PhoneSwitchingStatus.ABORTED)
      } else {
        if (Log.isLoggable(tag, Log.WARN)) {
          "Job cancelled, ignoring message.".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
        }
      }
    } else {
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Unknown message event path: ${messageEvent.path}".chunked(4064 - tag.length).forEach {
          Log.e(tag, it)
        }
      }
    }
  }
}
