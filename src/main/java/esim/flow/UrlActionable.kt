package esim.flow

/**
 * Event for when the URL provided for a flow should have an action taken.
 *
 * @property url The URL to act on.
 */
data class UrlActionable(val url: String) : Event()
