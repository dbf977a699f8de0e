package com.google.android.gms.internal.wear_companion

/** The volume of the session the remote controller drives, as the session's playback info reports it. */
class RouteVolumeState(private val owner: MediaRemoteController) {
  val maxVolume: Int
    get() = owner.getController()?.playbackInfo?.maxVolume ?: 0

  val volume: MediaVolume
    get() = owner.getController()?.playbackInfo?.let { MediaVolume(it.currentVolume, it.maxVolume, it.volumeControl) }
      ?: MediaVolume(-1, -1, 1)
}
