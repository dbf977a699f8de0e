package media

/**
 * Stand-in for the vendor account's pictures: the account transfer page shows the signed-in
 * account's pairing picture. Sign-in is a stand-in that never signs in, so there is no picture and
 * the page keeps its placeholder.
 */
object ImageUrls {
    /** The URL of the signed-in account's pairing picture, or null without one. */
    @JvmStatic
    fun pairImageUrl(): String? = null
}
