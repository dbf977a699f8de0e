package com.google.android.gms.internal.wear_companion

import android.media.Rating
import android.media.session.MediaController
import android.os.Bundle

/**
 * Each method forwards its arguments unchanged to the wrapped transport controls and returns
 * nothing.
 */
class TransportControlsWrapper(
  private val transportControls: MediaController.TransportControls
) {
  /** Passes fast forward to the media controller. */
  fun fastForward() {
    transportControls.fastForward()
  }

  /** Passes rewind to the media controller. */
  fun rewind() {
    transportControls.rewind()
  }

  /**
   * Passes SEEK_TO to the media controller.
   *
   * @param pos Target position same as [MediaController.TransportControls.seekTo]
   */
  fun seekTo(pos: Long) {
    transportControls.seekTo(pos)
  }

  /** Passes SEND_CUSTOM_ACTION to the media controller. */
  fun sendCustomAction(action: String, args: Bundle?) {
    // Args may be null; they are passed on as given.
    transportControls.sendCustomAction(action, args)
  }

  /** Passes SET_RATING to the media controller. */
  fun setRating(rating: Rating) {
    transportControls.setRating(rating)
  }

  /** Passes SKIP_TO_QUEUE_ITEM to the media controller. */
  fun skipToQueueItem(id: Long) {
    transportControls.skipToQueueItem(id)
  }
}
