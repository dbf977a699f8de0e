package media

/**
 * Stand-in for the vendor account's pictures: the account transfer page shows the signed-in
 * account's pairing picture. The local account server keeps no pictures, so there is none and the
 * page keeps its placeholder.
 */
object ImageUrls {
    /** The URL of the signed-in account's pairing picture, or null without one. */
    @JvmStatic
    fun pairImageUrl(): String? = null
}
