/*
 * Fetches a favorite's circular preview drawable under a time limit. It logs the start at info
 * level and any timeout at warn level. The circular-bitmap work runs inside withTimeout, and a
 * timeout becomes a null result instead of propagating to the caller.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class FavoriteBitmapRetrievalLambda(
  private val favoriteInfo: WatchFaceFavoriteInfo,
  private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> BitmapDrawable? {
  override suspend fun invoke(scope: CoroutineScope): BitmapDrawable? {
    val tag = WatchFacesModelTags.getTag()
    val userDebugDo = Log.isLoggable(tag, Log.INFO)
    if (userDebugDo) {
      val message = "Getting bitmap for " + favoriteInfo.getFavoriteId()
      // The chunk length shrinks as the tag grows: a 20-character tag gives 4044-character pieces.
      val chunkedMessage = message.chunked(4064 - tag.length)
      for (chunk in chunkedMessage) {
        Log.i(tag, chunk)
      }
    }
    return try {
      withTimeout(
        WatchFacesModelImpl.getTimeoutMillis(),
        FavoriteCircularBitmapLambda(favoriteInfo, model),
      )
    } catch (e: TimeoutCancellationException) {
      val cancelTag = WatchFacesModelTags.getTag()
      val cancelDebugDo = Log.isLoggable(cancelTag, Log.WARN)
      if (cancelDebugDo) {
        val message = "Timed out on bitmap retrieval"
        val chunkedMessage = message.chunked(4064 - cancelTag.length)
        for (chunk in chunkedMessage) {
          Log.w(cancelTag, chunk, e)
        }
      }
      // A null here looks the same to the caller as a favorite that simply has no preview asset.
      null
    }
  }
}
