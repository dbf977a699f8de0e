/*
 * Lets the model's flavor deletion handler be passed as a one-argument function value taking a
 * string.
 */
package com.google.android.gms.internal.wear_companion

/** Forwards to [WatchFacesModelImpl.onWatchFaceFlavorDeleted]. */
internal class WatchFaceFlavorDeletedReference(private val model: WatchFacesModelImpl) :
  Function1<String, Unit> {
  override fun invoke(p0: String) {
    model.onWatchFaceFlavorDeleted(p0)
  }
}
