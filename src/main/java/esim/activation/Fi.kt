package esim.activation

/** Activation state that holds an activation code. */
data class Fi(
    var activationCode: String = "",
    override val downloadState: DownloadState = DownloadState()
) : ActivationState()
