/*
 * Coroutine body that marks a favorite as selected in the favorite store, keyed by the model's
 * session key and the favorite's id.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import model.FavoriteWatchFace

internal class SelectFavoriteWatchFaceLambda(
    private val favorite: FavoriteWatchFace,
    private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.favoriteStore.selectFavorite(model.sessionKey, favorite.favoriteId)
    }
}
