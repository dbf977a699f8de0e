package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** The media value's artwork: the bitmap with its asset and dominant colour, loaded lazily. */
internal typealias BitmapAssetWithDominantColor = ImageAssets

/** The media app's theme colours (colorPrimaryDark, colorPrimary). */
internal typealias MediaTheme = IntPair

/** The name the data item writer's callers give it. */
internal typealias MediaControlDataSyncHandler = MediaDataItemHandler

internal val PackageInfo.isSystem: Boolean
  get() = system

internal object MediaVolumes {
  /** The volume of a session whose volume is not known. */
  fun defaultVolume() = MediaVolume(-1, -1, 1)
}

/** The media value's log form: its identity, not its content. */
internal fun MediaValueLabel(media: MediaValue): String = MediaValueValueDescription(media)()

/** The wait until the rate limiter's next token. */
internal val Stopwatch.nextDelay: Duration
  get() = elapsedMillis.milliseconds

/** The media value to write, and why. */
internal class SyncDataRequest(val media: MediaValue, val type: SyncType) : SyncRequest()

/**
 * Why the media value is written: its fast-path message priority, how long the data item waits
 * after a fast-path message, and whether the data item carries the artwork.
 */
internal enum class SyncType(val messageOption: MessagePriority, val delay: Duration, val includeArt: Boolean) {
  NEW_MEDIA(MessagePriority.HIGH, 500.milliseconds, true),
  PLAYBACK_UPDATE(MessagePriority.HIGH, 500.milliseconds, false),
  VOLUME_UPDATE(MessagePriority.LOW, Duration.ZERO, false),
}

/** The watch link's message priorities. */
internal enum class MessagePriority(val priority: Int) { LOW(0), HIGH(1) }

/** The watch link's names for the media controls (chosen in this build). */
internal enum class MediaPaths(val path: String, val capability: String) {
  MEDIA_MESSAGE("/mediacontrols/fast_path", ""),
  MEDIA_CAPABILITY("", "media_controls_fast_path"),
  MEDIA_COMMAND("/mediacontrols/command", ""),
}

/** Each update passed on takes a token of the limiter's bucket. */
internal fun RateLimitedFlow(upstream: Flow<SyncRequest>, limiter: MediaUpdateRateLimiter): Flow<SyncRequest> =
  upstream.onEach { if (it is SyncDataRequest) limiter.tokenBucket.isRunning }
