package com.google.android.gms.internal.wear_companion

/** Forwards to [zzgap.onFavoritesInfoAddedOrUpdated]. */
internal class FavoritesInfoAddedOrUpdatedReference(private val model: zzgap) :
  Function1<WatchFaceFavoriteInfo, Unit> {
  override fun invoke(p0: WatchFaceFavoriteInfo) {
    // The favorite info is passed through as is, with no checks here.
    model.onFavoritesInfoAddedOrUpdated(p0)
  }
}
