package com.google.android.gms.internal.wear_companion

/** Why a channel session to the watch could not be used: it did not open in time, or it failed or broke. */
class ChannelError private constructor(val message: String) {
  override fun toString() = "ChannelError($message)"

  companion object {
    fun connectionFailed(message: String) = ChannelError(message)
  }
}
