/*
 * Adapts an Android MediaController to MediaControllerWrapper by forwarding reads and commands to
 * it. Most properties are getters that query the controller on each access. transportControls and
 * sessionToken are instead captured once at construction. Volume calls replace the caller's flags,
 * and a refused media button dispatch is only logged.
 */
package com.google.android.gms.internal.wear_companion

import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

internal class MediaControllerWrapperImpl(
  private val controller: MediaController,
) : MediaControllerWrapper {

  /**
   * Reads live controller state for each call, so queue.size prints null when the controller has
   * no queue.
   */
  override fun toString(): String {
    return "MediaControllerWrapperImpl(" +
      "controller=$controller, " +
      "packageName=${controller.packageName}, " +
      "tag=${tag}, " +
      "metadata=${controller.metadata}, " +
      "playbackState=${controller.playbackState}, " +
      "playbackInfo=${controller.playbackInfo}, " +
      "transportControls=$transportControls, " +
      "extras=${controller.extras}, " +
      "queue.size=${controller.queue?.size}, " +
      "sessionToken=$sessionToken)"
  }

  override val transportControls: TransportControlsWrapper =
    TransportControlsWrapper(controller.transportControls)
  override val metadata: MediaMetadata?
    get() = controller.metadata
  override val playbackInfo: MediaController.PlaybackInfo?
    get() = controller.playbackInfo
  override val playbackState: PlaybackState?
    get() = controller.playbackState
  override val extras: Bundle?
    get() = controller.extras
  /**
   * Unlike the getters around it, this token is read once when the wrapper is built.
   */
  override val sessionToken: MediaSession.Token = controller.sessionToken
  override val packageName: String?
    get() = controller.packageName
  /**
   * MediaController.tag exists only from API 30 (R), so older devices always get null.
   */
  override val tag: String?
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) controller.tag else null
  override val queue: List<MediaSession.QueueItem>?
    get() = controller.queue

  /**
   * The caller's flags are not passed on; AudioManager.FLAG_SHOW_UI is sent instead, as in
   * setVolumeTo.
   */
  override fun adjustVolume(direction: Int, flags: Int) =
    controller.adjustVolume(direction, AudioManager.FLAG_SHOW_UI)

  override fun dispatchMediaButton(keyEvent: KeyEvent) {
    // A false result means the controller did not handle the event; nothing is thrown or retried.
    if (!controller.dispatchMediaButtonEvent(keyEvent)) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Failed to dispatch media button: $keyEvent".chunked(4064 - TAG.length).forEach {
          Log.e(TAG, it)
        }
      }
    }
  }

  override fun registerCallback(callback: MediaController.Callback) =
    controller.registerCallback(callback)

  override fun setVolumeTo(volumeIndex: Int, flags: Int) {
    controller.setVolumeTo(volumeIndex, AudioManager.FLAG_SHOW_UI)
  }

  override fun unregisterCallback(callback: MediaController.Callback) {
    controller.unregisterCallback(callback)
  }

  /**
   * Equality is decided by session token alone; the cast throws ClassCastException if the other
   * wrapper is a different implementation.
   */
  override fun isSameSession(otherController: MediaControllerWrapper) =
    controller.sessionToken == (otherController as MediaControllerWrapperImpl).controller.sessionToken

  private companion object {
    val TAG: String = LogFlags.truncateTag("MediaControllerWrapper").also { TagValidator.validateTag(it) }
  }
}
