package com.google.android.gms.internal.wear_companion

/** Forwards to [zzgap.onWatchFaceAddedOrUpdated]. */
internal class WatchFaceAddedOrUpdatedReference(private val model: zzgap) :
  Function2<String, UpdatedWatchFaceDataItemPayload, Unit> {
  override fun invoke(p0: String, p1: UpdatedWatchFaceDataItemPayload) {
    // Both arguments are passed through unchanged and in the same order.
    model.onWatchFaceAddedOrUpdated(p0, p1)
  }
}
