package app.style

/** Configuration for proxying services to the watch; the SDK reads nothing from it yet. */
class ProxyConfiguration
