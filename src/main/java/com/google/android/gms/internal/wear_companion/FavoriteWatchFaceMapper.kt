/*
 * Turns a WatchFace into the model's implementation object, adding the complication list and style
 * from the favorite info captured at construction.
 */
package com.google.android.gms.internal.wear_companion

internal class FavoriteWatchFaceMapper(
  private val model: WatchFacesModelImpl,
  private val payloadInfo: WatchFaceFavoriteInfo,
) : Function1<WatchFace, Any?> {
  override fun invoke(watchFace: WatchFace): Any? {
    val complicationInfoList = payloadInfo.getComplicationInfoList()
    val watchFaceStyle = payloadInfo.getWatchFaceStyle()
    return model.createWatchFaceImpl(watchFace, complicationInfoList, watchFaceStyle)
  }
}
