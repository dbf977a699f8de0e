package com.google.android.gms.internal.wear_companion

import android.media.Rating

/**
 * Not all media provides all metadata.
 */
internal data class MediaMetadata(
    val artist: String?,
    val title: String?,
    val rating: Rating?,
    val queueMediaId: String?,
    val duration: Long?,
    val durationChanges: Int,
    val mediaUri: String?,
) : Labeled {

  /**
   * Prints artist and title as plain text; label below is the form that keeps them out.
   */
  override fun toString() =
      "MediaMetadata(artist=$artist, title=$title, rating=$rating, " +
          "queueMediaId=$queueMediaId, duration=$duration, " +
          "durationChanges=$durationChanges, mediaUri=$mediaUri)"

  /**
   * Artist and title appear only through identityHash; every other field is printed as-is.
   */
  override val label
    get() =
        "MediaMetadata(artist=hash[${artist?.identityHash}], " +
            "title=hash[${title?.identityHash}], " +
            "rating=$rating, queueMediaId=$queueMediaId, duration=$duration, " +
            "durationChanges=$durationChanges, mediaUri=$mediaUri)"
}
