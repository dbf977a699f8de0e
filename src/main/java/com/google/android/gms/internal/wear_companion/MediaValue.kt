/*
 * Holds one snapshot of media playback state as an immutable data class; its constructor defaults
 * let callers set only the fields they know, and the property reference objects beside it each
 * read one field. Its label is built once per instance from the whole value through
 * MediaValueLabel. dominantColor returns the artwork color only after its lazy computation has
 * completed, so reading it does not wait.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Bundle

internal data class MediaValue(
  val metadata: MediaMetadata,
  val artwork: BitmapAssetWithDominantColor? = null,
  val playing: Boolean = false,
  val queueId: Long = 0L,
  val transportFlags: Int = 0,
  val packageInfo: PackageInfo? = null,
  val customActions: List<CustomAction> = emptyList(),
  val mediaQueue: MediaQueue = MediaQueue(),
  val mediaTheme: MediaTheme? = null,
  val controlsColorFromTheme: Boolean = false,
  val reserveSkipToPreviousSlot: Boolean = false,
  val reserveSkipToNextSlot: Boolean = false,
  val volume: MediaVolume = MediaVolumes.defaultVolume(),
  val supportsAbsoluteVolume: Boolean = false,
  val watchAppAutoLaunchEnabled: Boolean = false,
  val watchAppAutoLaunchExtra: String = "",
  val mediaSessionToken: String? = null,
  val wearMediaBundle: Bundle? = null,
  val position: Long = -1L,
  val lastPositionUpdateTime: Long = -1L,
  val playbackSpeed: Float = 1.0f,
  val contentTimestamp: Long = -1L,
  val timestampForDataItemToReuse: Long = -1L,
) : Labeled {

  /**
   * NONE mode uses no locking, so concurrent first reads are undefined; as a body property it is
   * left out of equals, hashCode and copy.
   */
  private val sessionKey = lazy(LazyThreadSafetyMode.NONE) { MediaValueLabel(this) }

  override val label: String
      get() = sessionKey.value

  // The artwork's dominant color, only when one is present.
  val dominantColor: Int?
    get() =
      artwork
        ?.let { asset -> asset.lazyDominantColor?.takeIf { it.isCompleted } }
        ?.getCompleted()

  companion object
}
