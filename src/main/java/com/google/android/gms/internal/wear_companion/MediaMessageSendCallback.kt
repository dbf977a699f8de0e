/*
 * Logs the outcome of sending a media message to a node. A successful result is logged at info
 * level with the label, payload byte count and node id. Any other result, including null, is
 * logged as an error without the size.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure

/**
 * Callback that logs the result of sending a mediaMessage to a node.
 */
internal class MediaMessageSendCallback(
  private val message: MediaValue,
  private val payload: ByteArray,
  private val nodeId: String
) : Function1<SuccessOrFailure?, Unit> {

  override fun invoke(result: SuccessOrFailure?) {
    if (result?.isSuccess == true) {
      val tag = MediaControlDataSyncHandler.logTag()
      if (Log.isLoggable(tag, Log.INFO)) {
        // Each chunk is at most 4064 minus the tag length; a 20-character tag gives chunks of up
        // to 4044 characters.
        for (chunk in
          "Send mediaMessage ${message.label} (${payload.size} bytes) to node $nodeId"
            .chunked(4064 - tag.length)) {
          Log.i(tag, chunk)
        }
      }
    } else {
      val tag = MediaControlDataSyncHandler.logTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        for (chunk in
          "Failed to send mediaMessage ${message.label} to node $nodeId"
            .chunked(4064 - tag.length)) {
          Log.e(tag, chunk)
        }
      }
    }
  }
}
