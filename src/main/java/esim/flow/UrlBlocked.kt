package esim.flow

/**
 * Event for when the URL provided for a flow is rejected.
 *
 * @property url The URL that should be blocked.
 */
data class UrlBlocked(val url: String) : Event()
