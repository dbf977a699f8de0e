package com.google.android.gms.internal.wear_companion

import android.media.MediaRouter

/** Where the media remote controller follows route volume changes: the platform's MediaRouter. */
interface MediaRouterCallbackHost {
  fun addCallback(types: Int, cb: MediaRouter.Callback, flags: Int)

  fun removeCallback(cb: MediaRouter.Callback)
}
