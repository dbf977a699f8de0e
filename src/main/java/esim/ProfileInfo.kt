package esim

import com.google.android.libraries.wear.companion.esim.ProfileActivation

/** An installed watch profile with its carrier activation state and the nickname the user gave it. */
data class ProfileInfo(
  val watchProfile: WatchProfile,
  val activation: ProfileActivation,
  val nickname: String?,
)
