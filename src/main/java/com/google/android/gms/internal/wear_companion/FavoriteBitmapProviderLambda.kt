/*
 * Supplies a favorite's preview as a suspending provider with no arguments. It switches to the
 * context taken from the model's repository, then runs the timed retrieval for that favorite.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.withContext

internal class FavoriteBitmapProviderLambda(
  private val model: WatchFacesModelImpl,
  private val favoriteInfo: WatchFaceFavoriteInfo,
) : suspend () -> BitmapDrawable? {
  override suspend fun invoke(): BitmapDrawable? {
    val flow = model.getRepository().getFlow()
    return withContext(flow, FavoriteBitmapRetrievalLambda(favoriteInfo, model))
  }
}
