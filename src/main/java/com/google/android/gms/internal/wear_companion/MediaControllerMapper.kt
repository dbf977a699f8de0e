/*
 * Wraps each platform media controller in a MediaControllerWrapperImpl, keeping list order; an
 * empty input gives an empty list.
 */
package com.google.android.gms.internal.wear_companion

import android.media.session.MediaController

internal object MediaControllerMapper {
  fun mapControllers(
    controllers: List<MediaController>
  ): List<MediaControllerWrapperImpl> {
    return controllers.wrapControllers()
  }

  private fun List<MediaController>.wrapControllers(): List<MediaControllerWrapperImpl> {
    return map { MediaControllerWrapperImpl(it) }
  }
}
