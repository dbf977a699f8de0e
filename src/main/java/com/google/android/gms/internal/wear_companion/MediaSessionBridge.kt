package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.media.MediaMetadata
import android.os.Bundle
import android.os.Parcelable
import dump.DumpableNames
import java.io.PrintWriter

/**
 * The notification bridge's media session callback: the host hands it the notification listener
 * component that may read the phone's media sessions, and the session client reports the top
 * session's state to it, which it keeps for the watch's media controls. The session client
 * (MediaRemoteController) and the media data item writer are not in the build yet, so only the
 * listener component reaches it today.
 */
internal class MediaSessionBridge : MediaSessionCallback {
  @Volatile var listenerComponent: ComponentName? = null
    private set

  @Volatile private var metadata: MediaMetadata? = null
  @Volatile private var playbackState: PlaybackStateInfo? = null
  @Volatile private var volume: MediaVolume? = null

  override fun onComponentChanged(component: ComponentName) {
    listenerComponent = component
  }

  override fun onExtrasChanged(extras: Bundle?) {}

  override fun onMetadataChanged(metadata: MediaMetadata?) {
    this.metadata = metadata
  }

  override fun onPlaybackChanged(info: ControllerInfo) {
    metadata = info.metadata
    playbackState = info.playbackStateInfo
    volume = info.volume
  }

  override fun onPlaybackStateChanged(state: PlaybackStateInfo?) {
    playbackState = state
  }

  override fun onQueueChanged(queue: MutableList<Any?>?) {}

  override fun onSessionDestroyed() {
    metadata = null
    playbackState = null
    volume = null
  }

  override fun onSessionEvent(event: String?, pair: IntPair?, data: Parcelable?) {}

  override fun onVolumeChanged(volume: MediaVolume?) {
    this.volume = volume
  }

  override fun dump(writer: PrintWriter, args: Array<String>?) {
    DumpHelper.dump(this, writer, args as Array<String?>?)
  }

  override fun getDumpableName() = DumpableNames.nameOf(this)

  override fun dumpLogs(writer: IndentingPrintWriter) {
    writer.println("Media session: listener $listenerComponent, playback $playbackState, title " +
      metadata?.getString(MediaMetadata.METADATA_KEY_TITLE))
  }
}
