package com.google.android.gms.internal.wear_companion

/** Forwards to [zzgap.onFavoritesInfoDeleted]. */
internal class FavoritesInfoDeletedReference(private val model: zzgap) :
  Function1<Int, Unit> {
  override fun invoke(p0: Int) {
    // The Int is forwarded with no range or existence check here.
    model.onFavoritesInfoDeleted(p0)
  }
}
