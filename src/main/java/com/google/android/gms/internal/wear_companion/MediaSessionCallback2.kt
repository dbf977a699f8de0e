package com.google.android.gms.internal.wear_companion

/** Told the phone's active media sessions each time they change. */
interface MediaSessionCallback2 {
  fun onActiveSessionsChanged(controllers: List<MediaControllerWrapper>)

  /** The form the platform listener calls. */
  fun onSessionsChanged(controllers: List<MediaControllerWrapper>) = onActiveSessionsChanged(controllers)
}
