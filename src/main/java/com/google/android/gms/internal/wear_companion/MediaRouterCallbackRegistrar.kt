package com.google.android.gms.internal.wear_companion

import android.media.MediaRouter

/**
 * Registers a MediaRouter callback and removes it again, always with a fixed set of route types.
 */
class MediaRouterCallbackRegistrar(private val mediaRouter: MediaRouter) :
  MediaRouterCallbackHost {
  override fun addCallback(types: Int, cb: MediaRouter.Callback, flags: Int) {
    // The requested types and flags are not used; live audio, live video and user routes are
    // always watched.
    mediaRouter.addCallback(
      MediaRouter.ROUTE_TYPE_LIVE_AUDIO or
        MediaRouter.ROUTE_TYPE_LIVE_VIDEO or
        MediaRouter.ROUTE_TYPE_USER,
      cb,
      2,
    )
  }

  override fun removeCallback(cb: MediaRouter.Callback) {
    mediaRouter.removeCallback(cb)
  }

  companion object {
    /**
     * Static for Java callers; each call builds a new registrar around the router passed in.
     */
    @JvmStatic
    val clientFactory: (MediaRouter) -> MediaRouterCallbackHost =
      ::MediaRouterCallbackRegistrar
  }
}
