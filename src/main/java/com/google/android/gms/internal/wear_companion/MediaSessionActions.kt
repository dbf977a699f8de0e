package com.google.android.gms.internal.wear_companion

import android.os.Parcelable

/** Detaches the remote controller from its session when the session is destroyed. */
internal class DetachAction(private val owner: MediaRemoteController) : () -> Unit {
  override fun invoke() = owner.detachFromMediaController()
}

/** Hands the session now on top to the remote controller. */
internal class StateUpdateAction(private val owner: MediaRemoteController) : (MediaControllerWrapper?) -> Unit {
  override fun invoke(controller: MediaControllerWrapper?) = owner.onTopControllerChanged(controller)
}

/** The session's token, which the watch's media controls are told with the session's package. */
internal val MediaControllerWrapper.parcelable: Parcelable
  get() = sessionToken
