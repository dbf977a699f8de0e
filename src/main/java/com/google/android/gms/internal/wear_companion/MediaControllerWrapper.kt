/*
 * Declares what the media controls need from one session: state properties to read, volume,
 * media-button and transport calls to drive it, a callback pair to follow its changes, and a way
 * to match two wrappers.
 */
package com.google.android.gms.internal.wear_companion

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.view.KeyEvent

/** One media session of a phone app, as the media controls read and drive it. */
interface MediaControllerWrapper {
  val transportControls: TransportControlsWrapper
  /**
   * Metadata, playback info, playback state and extras are all nullable, so readers must handle a
   * session that reports none of them.
   */
  val metadata: MediaMetadata?
  val playbackInfo: MediaController.PlaybackInfo?
  val playbackState: PlaybackState?
  val extras: Bundle?
  val sessionToken: MediaSession.Token
  /**
   * Unlike the session token, the package name and tag may be null.
   */
  val packageName: String?
  val tag: String?
  val queue: List<MediaSession.QueueItem>?

  fun adjustVolume(direction: Int, flags: Int)

  fun dispatchMediaButton(keyEvent: KeyEvent)

  fun registerCallback(callback: MediaController.Callback)

  fun setVolumeTo(volumeIndex: Int, flags: Int)

  fun unregisterCallback(callback: MediaController.Callback)

  fun isSameSession(otherController: MediaControllerWrapper): Boolean
}
