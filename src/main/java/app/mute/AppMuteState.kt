/*
 * Pairs an app with whether it is currently muted.
 */
package app.mute

data class AppMuteState(
  val app: App,
  val isMuted: Boolean
)
