/*
 * Lets the model's favorite deletion handler be passed as a one-argument function value taking an
 * Int.
 */
package com.google.android.gms.internal.wear_companion

/** Forwards to [WatchFacesModelImpl.onFavoritesInfoDeleted]. */
internal class FavoritesInfoDeletedReference(private val model: WatchFacesModelImpl) :
  Function1<Int, Unit> {
  override fun invoke(p0: Int) {
    model.onFavoritesInfoDeleted(p0)
  }
}
