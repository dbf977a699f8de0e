/*
 * Builds a payload's preview drawable in steps. It reads the payload's asset, decodes it with the
 * watch API's getBitmapFromAsset, crops the result to a circle, and wraps it using the model's
 * context.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class PayloadCircularBitmapLambda(
  private val payloadInfo: UpdatedWatchFaceDataItemPayload,
  private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> BitmapDrawable? {
  override suspend fun invoke(scope: CoroutineScope): BitmapDrawable? {
    val payloadAsset = payloadInfo.getAsset()
    // If there is no asset, the watch API is never called and the chain yields null.
    val providedBitmap = payloadAsset?.let { model.getWatchApi().getBitmapFromAsset(it) }
    val circularBitmap = providedBitmap?.let { model.createCircularBitmap(it) }
    val tag = WatchFacesModelTags.getTag()
    val userDebugDo = Log.isLoggable(tag, Log.INFO)
    if (userDebugDo) {
      val message = "Got circular bitmap for " + payloadInfo.getPayloadId()
      // Log lines are length-limited, so long messages are split.
      val chunkedMessage = message.chunked(4064 - tag.length)
      for (chunk in chunkedMessage) {
        Log.i(tag, chunk)
      }
    }
    // Only a non-null circle gets wrapped; otherwise null is returned.
    return circularBitmap?.let { BitmapDrawable(model.getContext(), it) }
  }
}
