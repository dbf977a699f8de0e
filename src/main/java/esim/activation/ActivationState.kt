/*
 * Sealed root of the activation variants; every subclass must supply its own DownloadState.
 */
package esim.activation

sealed class ActivationState {
  abstract val downloadState: DownloadState
}
