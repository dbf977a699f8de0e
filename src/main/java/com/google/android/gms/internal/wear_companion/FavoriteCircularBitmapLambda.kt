/*
 * Builds a favorite's preview drawable in steps. It reads the favorite's preview data-item asset,
 * decodes it through the watch API, crops the result to a circle, and wraps it using the context's
 * resources.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class FavoriteCircularBitmapLambda(
  private val favoriteInfo: WatchFaceFavoriteInfo,
  private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> BitmapDrawable? {
  override suspend fun invoke(scope: CoroutineScope): BitmapDrawable? {
    val previewDataItemAsset = favoriteInfo.getPreviewDataItemAsset()
    // If the asset is missing, every later step stays null, so the method returns null without
    // calling the watch API.
    val providedBitmap =
      previewDataItemAsset?.let { model.getWatchApi().getBitmapFromDataItemAsset(it) }
    val circularBitmap = providedBitmap?.let { model.createCircularBitmap(it) }
    val tag = WatchFacesModelTags.getTag()
    val userDebugDo = Log.isLoggable(tag, Log.INFO)
    if (userDebugDo) {
      val message = "Got circular bitmap for " + favoriteInfo.getFavoriteId()
      // Log lines are length-limited, so long messages are split.
      val chunkedMessage = message.chunked(4064 - tag.length)
      for (chunk in chunkedMessage) {
        Log.i(tag, chunk)
      }
    }
    // Only a non-null circle gets wrapped; otherwise the result is null.
    return circularBitmap?.let { BitmapDrawable(model.getContext().resources, it) }
  }
}
