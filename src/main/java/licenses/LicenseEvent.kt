package licenses

/** The open source license text a watch published; null until it has arrived. */
data class LicenseEvent(val text: String?)
