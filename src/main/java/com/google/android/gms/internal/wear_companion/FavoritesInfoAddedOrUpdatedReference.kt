/*
 * Wraps a model handler as a one-argument function value, passing each favorite info straight
 * through without changes.
 */
package com.google.android.gms.internal.wear_companion

/** Forwards to [WatchFacesModelImpl.onFavoritesInfoAddedOrUpdated]. */
internal class FavoritesInfoAddedOrUpdatedReference(private val model: WatchFacesModelImpl) :
  Function1<WatchFaceFavoriteInfo, Unit> {
  override fun invoke(p0: WatchFaceFavoriteInfo) {
    model.onFavoritesInfoAddedOrUpdated(p0)
  }
}
