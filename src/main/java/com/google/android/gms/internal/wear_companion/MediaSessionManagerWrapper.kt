package com.google.android.gms.internal.wear_companion

/** The phone's active media sessions, as the notification listener may read and follow them. */
interface MediaSessionManagerWrapper {
  fun getActiveSessions2(): List<MediaControllerWrapper>

  fun addListener(sessionListener: MediaSessionCallback2)

  fun removeListener(listener: MediaSessionCallback2)

  /** The forms MediaSessionListener calls: a listener is removed before it is added again, and when it stops. */
  fun updateCallback(listener: MediaSessionCallback2) = removeListener(listener)

  fun addActiveSessionsListener(listener: MediaSessionCallback2) = addListener(listener)

  fun getActiveControllers(): List<MediaControllerWrapper> = getActiveSessions2()
}
