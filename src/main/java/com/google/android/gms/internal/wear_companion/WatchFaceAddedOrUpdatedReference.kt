/*
 * Adapts the model's watch face add-or-update handler into a two-argument function value, passing
 * the string and payload through unchanged.
 */
package com.google.android.gms.internal.wear_companion

/** Forwards to [WatchFacesModelImpl.onWatchFaceAddedOrUpdated]. */
internal class WatchFaceAddedOrUpdatedReference(private val model: WatchFacesModelImpl) :
  Function2<String, UpdatedWatchFaceDataItemPayload, Unit> {
  override fun invoke(p0: String, p1: UpdatedWatchFaceDataItemPayload) {
    model.onWatchFaceAddedOrUpdated(p0, p1)
  }
}
