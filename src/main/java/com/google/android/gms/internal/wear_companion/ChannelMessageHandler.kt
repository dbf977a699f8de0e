/*
 * Logs the kind of each incoming channel message, then hands the message to the controller for
 * dispatch on its main scope.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.launch

internal class ChannelMessageHandler(
  private val controller: WatchFaceEditingChannelControllerImpl
) : Function1<ChannelMessage, Unit> {
  override fun invoke(msg: ChannelMessage) {
    onMessage(msg)
  }

  fun onMessage(msg: ChannelMessage) {
    val tag = WatchFaceEditingChannelControllerImpl.Companion.getLogTag()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val msgType = when {
        msg.hasMetadata() -> "metadata"
        msg.hasRequest() -> "request"
        msg.hasResponse() -> "response"
        else -> "unknown"
      }
      val message = "onMessage: type = $msgType"
      // Each log call gets at most 4064 minus the tag length characters; a 34-character tag gives
      // 4030-character pieces.
      val chunkSize = 4064 - tag.length
      message.chunked(chunkSize).forEach { Log.d(tag, it) }
    }
    // The dispatch is launched, so onMessage returns before it runs.
    controller.mainScope.launch { controller.dispatchResponse(msg) }
  }
}
