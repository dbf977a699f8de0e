package licenses

/** A licence text, ready to show. */
data class LicenseContentResult(val html: String)
