package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Follows the session the remote controller drives and tells the media listener its state: a full
 * snapshot when the session is attached, then each change. A session that goes away detaches the
 * controller; a volume step from the watch is reported [delayMs] later, when the session has taken it.
 */
internal class WearMediaControllerCallback(
  private val listener: MediaSessionCallback,
  private val packageManager: PackageManager,
  private val volumeState: RouteVolumeState,
  private val clock: Clock,
  private val detach: () -> Unit,
  private val delayMs: Long,
) : MediaController.Callback() {
  private val handler = Handler(Looper.getMainLooper())
  private var resources: Resources? = null

  fun updateControllerInformation(
    metadata: MediaMetadata?,
    playbackState: PlaybackState?,
    extras: Bundle?,
    queue: List<MediaSession.QueueItem>?,
    packageName: String?,
  ) {
    resources = packageName?.let { runCatching { packageManager.getResourcesForApplication(it) }.getOrNull() }
    listener.onPlaybackChanged(ControllerInfo(queue, extras, metadata, playbackState?.let(::toInfo), volumeState.volume))
  }

  fun adjustVolume(direction: Int) {
    handler.postDelayed({ listener.onVolumeChanged(volumeState.volume) }, delayMs)
  }

  /** The session's state with the position time on the wall clock. */
  private fun toInfo(state: PlaybackState) = PlaybackStateInfo(
    state.state, state.activeQueueItemId, state.actions.toInt(),
    state.customActions.map {
      CustomAction(it.action, it.name.toString(), it.icon, resources, it.extras?.getBoolean(SHOW_ON_WEAR) == true)
    },
    state.position, clock.now().toEpochMilli() - (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime),
    state.playbackSpeed,
  )

  override fun onSessionDestroyed() = detach()

  override fun onMetadataChanged(metadata: MediaMetadata?) = listener.onMetadataChanged(metadata)

  override fun onPlaybackStateChanged(state: PlaybackState?) = listener.onPlaybackStateChanged(state?.let(::toInfo))

  override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) = listener.onQueueChanged(queue)

  override fun onExtrasChanged(extras: Bundle?) = listener.onExtrasChanged(extras)

  override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) = listener.onVolumeChanged(volumeState.volume)

  private companion object {
    /** The custom action extra by which a media app shows the action on the watch. */
    const val SHOW_ON_WEAR = "android.support.wearable.media.extra.CUSTOM_ACTION_SHOW_ON_WEAR"
  }
}
