/*
 * Adapts session-change events from the media session manager to a MediaSessionCallback2, wrapping
 * each controller before delivery.
 */
package com.google.android.gms.internal.wear_companion

import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.util.Log

internal class SessionsChangedListener(private val sessionListener: MediaSessionCallback2) :
  MediaSessionManager.OnActiveSessionsChangedListener {
  override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
    // A null list is logged at INFO and delivered as an empty list, so the callback is invoked on
    // every event.
    if (controllers == null) {
      val tag = MediaSessionLog.TAG
      if (Log.isLoggable(tag, Log.INFO)) {
        // Split the message into parts that fit a log line.
        for (chunk in
          "onActiveSessionsChanged. Received null controller list. Defaulting to empty list."
            .chunked(4064 - tag.length)) {
          Log.i(tag, chunk)
        }
      }
    }
    sessionListener.onSessionsChanged(MediaControllerMapper.mapControllers(controllers ?: listOf()))
  }
}
