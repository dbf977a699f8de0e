package watchface.model

/** A banner of the watch-face store: the picture it shows. */
data class BannerItem(val imageUrl: String)
