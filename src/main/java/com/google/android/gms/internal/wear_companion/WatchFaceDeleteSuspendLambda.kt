package com.google.android.gms.internal.wear_companion

/** Removes a watch face and refreshes the model's flows. */
internal class WatchFaceDeleteSuspendLambda(
  private val model: WatchFacesModelImpl,
  private val watchFaceId: String,
) {
  operator fun invoke() {
    // Removal happens first, so no refreshed flow still lists the deleted face.
    model.removeWatchFace(watchFaceId)
    model.updateWatchFacesFlow()
    model.updateFlavorsFlow()
    model.updateFavoritesFlow()
  }
}
