/*
 * Handles a session end code by logging it and emitting SessionEnded with a status the controller
 * derives from the code through zzh. It then records how the session closed.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class SessionEndCollector internal constructor(private val zzc: WatchFaceEditingSessionControllerImpl) {
  public suspend fun invoke(sessionEnd: EndStatusCode) {
    val tag = WatchFaceEditingSessionControllerImpl.zzm()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Split the message so each piece fits into a single log line
      for (line in "Received session end $sessionEnd".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }
    WatchFaceEditingSessionControllerImpl.zzf(zzc).zzc(SessionEnded(
        WatchFaceEditingSessionControllerImpl.zzh(zzc, sessionEnd)))
    // Only a manual abort or a commit counts as a manual close. Every other end code is recorded
    // as closed unexpectedly.
    if (sessionEnd == EndStatusCode.END_STATUS_ABORTED_MANUALLY ||
        sessionEnd == EndStatusCode.END_STATUS_COMMITTED) {
      WatchFaceEditingSessionControllerImpl.zzi(zzc)
        .zza(WatchFacesSessionState.SESSION_CLOSED_MANUALLY)
    } else {
      WatchFaceEditingSessionControllerImpl.zzi(zzc)
        .zza(WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY)
    }
  }
}
