/*
 * Adapts the model's flavor add-or-update handler into a function value that hands each flavor
 * info straight through.
 */
package com.google.android.gms.internal.wear_companion

/** Forwards to [WatchFacesModelImpl.onWatchFaceFlavorAddedOrUpdated]. */
internal class WatchFaceFlavorAddedOrUpdatedReference(private val model: WatchFacesModelImpl) :
  Function1<WatchFaceFlavorInfo, Unit> {
  override fun invoke(
    p0: WatchFaceFlavorInfo,
  ) {
    model.onWatchFaceFlavorAddedOrUpdated(p0)
  }
}
