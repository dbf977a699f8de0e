package esim.flow

/**
 * Event for when the URL provided for a flow should be overridden.
 *
 * @property url The URL to open.
 */
data class UrlOverridden(val url: String) : Event()
