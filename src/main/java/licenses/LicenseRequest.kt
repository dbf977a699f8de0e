package licenses

/** One licence the watch can send: the path of its data item. */
data class LicenseRequest(val path: String)
