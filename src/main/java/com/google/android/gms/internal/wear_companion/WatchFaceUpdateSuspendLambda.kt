package com.google.android.gms.internal.wear_companion

/** Adds or updates a watch face and refreshes the model's flows. */
internal class WatchFaceUpdateSuspendLambda(
  private val model: WatchFacesModelImpl,
  private val watchFace: UpdatedWatchFaceDataItemPayload,
) {
  suspend operator fun invoke() {
    // The model is changed first so all three flows emit the updated state.
    model.addOrUpdateWatchFace(watchFace)
    model.updateWatchFacesFlow()
    model.updateFlavorsFlow()
    model.updateFavoritesFlow()
  }
}
