/*
 * Reacts to a channel ending by logging the cause, then emitting a SessionEnded with
 * UNKNOWN_STATUS through the controller and setting the session state to closed unexpectedly.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class ChannelEndCollector internal constructor(
  private val zzc: WatchFaceEditingSessionControllerImpl
) {
  public suspend fun invoke(channelEnd: ChannelError2) {
    val tag = WatchFaceEditingSessionControllerImpl.zzm()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Split the message so each piece fits into a single log line
      for (line in "Channel ended due to $channelEnd".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }
    WatchFaceEditingSessionControllerImpl.zzf(zzc)
      .zzc(SessionEnded(SessionCommitStatus.UNKNOWN_STATUS))
    WatchFaceEditingSessionControllerImpl.zzi(zzc)
      .zza(WatchFacesSessionState.SESSION_CLOSED_UNEXPECTEDLY)
  }
}
