/*
 * Receives each session state change, logs it and passes it to the controller through zzn. Only
 * for an unexpected close does it also call the controller's zzo.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class SessionStateCollector internal constructor(
  private val zzb: WatchFaceEditingSessionControllerImpl
) {
  public suspend fun invoke(state: WatchFacesSessionState) {
    val tag = WatchFaceEditingSessionControllerImpl.zzm()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Split the message so each piece fits into a single log line
      for (line in "Session state changed to $state".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }
    // Every state is handed over here, including SESSION_CLOSED_UNEXPECTEDLY, before zzo runs.
    WatchFaceEditingSessionControllerImpl.zzn(zzb, state)
    if (state == WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY) {
      WatchFaceEditingSessionControllerImpl.zzo(zzb)
    }
  }
}
