/*
 * Adapts WatchFacesModelImpl into a one-argument function that forwards each ActiveWatchFaceInfo
 * to its onActiveWatchFaceChanged handler.
 */
package com.google.android.gms.internal.wear_companion

internal class ActiveWatchFaceChangeReference(
  private val receiver: WatchFacesModelImpl,
) : Function1<ActiveWatchFaceInfo, Unit> {
  override fun invoke(activeWatchFaceInfo: ActiveWatchFaceInfo) {
    receiver.onActiveWatchFaceChanged(activeWatchFaceInfo)
  }
}
