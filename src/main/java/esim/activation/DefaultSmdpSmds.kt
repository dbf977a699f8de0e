/*
 * Activation variant that carries nothing but its DownloadState, fresh by default.
 */
package esim.activation

data class DefaultSmdpSmds(override val downloadState: DownloadState = DownloadState()) :
    ActivationState()
