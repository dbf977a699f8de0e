/*
 * Exposes the model's order-changed handler as a function value taking the new list of favorite
 * ids.
 */
package com.google.android.gms.internal.wear_companion

/** Forwards to [WatchFacesModelImpl.onFavoritesOrderChanged]. */
internal class FavoritesOrderChangedReference(private val model: WatchFacesModelImpl) :
  Function1<MutableList<Int>, Unit> {
  override fun invoke(p0: MutableList<Int>) {
    model.onFavoritesOrderChanged(p0)
  }
}
