/*
 * Wraps the system MediaRouter in a MediaRouterCallbackRegistrar, throwing NullPointerException if
 * the context provides no router.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.media.MediaRouter

internal fun MediaRouterWrapperFactory(
  context: Context
): MediaRouterCallbackRegistrar =
  MediaRouterCallbackRegistrar(context.getSystemService(MediaRouter::class.java)!!)
