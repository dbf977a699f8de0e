/*
 * Coroutine body that removes one favorite watch face from the model and from its favorite store,
 * logging at info level.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import model.FavoriteWatchFace

internal class RemoveFavoriteWatchFaceLambda(
    private val favorite: FavoriteWatchFace,
    private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val favoriteId: Int = favorite.favoriteId
        val tag = WatchFacesModelTags.getTag()
        // 4 is Log.INFO, and messages are split into pieces of 4064 minus the tag length.
        if (Log.isLoggable(tag, 4)) {
            for (chunk in ("Removing favorite " + favoriteId + ".").chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // Only an id that the model accepts is removed. Any other id only logs a warning, and
        // neither the in-memory favorites nor the store changes.
        if (model.isValidFavoriteId(favoriteId)) {
            // The in-memory entry is removed first, then the store entry under the model's session
            // key.
            model.favorites.remove(favoriteId)
            model.favoriteStore.removeFavorite(model.sessionKey, favoriteId)
            val tag2 = WatchFacesModelTags.getTag()
            if (Log.isLoggable(tag2, 4)) {
                for (chunk2 in ("Removed favorite " + favoriteId + ".").chunked(4064 - tag2.length)) {
                    Log.i(tag2, chunk2)
                }
            }
        } else {
            val tag3 = WatchFacesModelTags.getTag()
            if (Log.isLoggable(tag3, 5)) {
                for (chunk3 in ("Tried to remove invalid favorite id (" + favoriteId + ").").chunked(4064 - tag3.length)) {
                    Log.w(tag3, chunk3)
                }
            }
        }
    }
}
