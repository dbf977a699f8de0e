/*
 * Supplies active media sessions and session-change notifications through the media session
 * manager, passing the notification listener component for access. Each added callback is wrapped
 * in a SessionsChangedListener, and the map keeps that wrapper so it can be unregistered later.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.media.session.MediaSessionManager
import android.util.Log

class MediaSessionSource(
  private val notificationListener: ComponentName,
  private val manager: MediaSessionManager,
) : MediaSessionManagerWrapper {
  private val listeners = mutableMapOf<MediaSessionCallback2, SessionsChangedListener>()

  override fun getActiveSessions2(): List<MediaControllerWrapper> {
    return try {
      val controllers = manager.getActiveSessions(notificationListener)
      MediaControllerMapper.mapControllers(controllers)
    } catch (e: SecurityException) {
      val tag = MediaSessionLog.TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        // Split the message into parts that fit a log line.
        for (chunk in "Missing permission to control media.".chunked(4064 - tag.length)) {
          Log.e(tag, chunk, e)
        }
      }
      listOf()
    }
  }

  override fun addListener(sessionListener: MediaSessionCallback2) {
    val listener = SessionsChangedListener(sessionListener)
    manager.addOnActiveSessionsChangedListener(listener, notificationListener)
    // The new wrapper is registered before any older wrapper for the same callback is removed, so
    // adding one callback twice leaves only the latest wrapper registered.
    listeners.put(sessionListener, listener)?.let {
      manager.removeOnActiveSessionsChangedListener(it)
    }
  }

  override fun removeListener(listener: MediaSessionCallback2) {
    // Removing a callback that was never added does nothing.
    listeners.remove(listener)?.let {
      manager.removeOnActiveSessionsChangedListener(it)
    }
  }
}
