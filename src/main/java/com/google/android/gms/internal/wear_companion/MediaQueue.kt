package com.google.android.gms.internal.wear_companion

import android.media.session.MediaSession

/** A list of media items in the queue. */
internal data class MediaQueue(val items: List<MediaSession.QueueItem> = listOf()) {
  /**
   * Reports only the count so that individual queue items are never printed.
   */
  override fun toString(): String {
    return "MediaQueue[size=${items.size}]"
  }
}
