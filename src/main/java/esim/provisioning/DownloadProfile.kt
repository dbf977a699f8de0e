package esim.provisioning

/** Downloads a profile from the SM-DP+ server at [smdpAddress]. */
data class DownloadProfile(val smdpAddress: String) : Command()
