/*
 * Holds four mute-state lists: all, recently notified, frequently notified, recently installed.
 */
package app.mute

data class AppMuteStates(
  val allAppMuteStates: List<AppMuteState>,
  val recentlyNotifiedAppMuteStates: List<AppMuteState>,
  val frequentlyNotifiedAppMuteStates: List<AppMuteState>,
  val recentlyInstalledAppMuteStates: List<AppMuteState>,
)
