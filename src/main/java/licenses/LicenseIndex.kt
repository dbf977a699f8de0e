package licenses

/** The app licences a watch lists. */
data class LicenseIndex(val entries: List<LicenseRequest>)
