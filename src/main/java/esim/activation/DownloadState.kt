/*
 * Mutable holder for the confirmation code, whether it's needed, and an optional carrier name.
 */
package esim.activation

data class DownloadState(
    var confirmationCode: String = "",
    var confirmationCodeNeeded: Boolean = false,
    var carrierName: String? = null
)
