package watchface

import android.widget.ImageView

/**
 * One watchface as shown to the user, with its preview, favorite mark and path.
 */
interface WatchfaceInfo {
    /**
     * To distinguish watchfaces that are from different
     * providers.
     */
    fun getPackageName(): String

    /**
     * To return the name of watchface
     */
    fun getName(): String

    fun isActive(): Boolean

    fun setActive(active: Boolean)

    fun isInstalled(): Boolean

    /**
     * To show the preview image of watchface.
     *
     * @param imageView where to display preview image
     */
    fun setPreviewImage(imageView: ImageView)

    /**
     * To mark whether the watchface is a local favorite or not.
     */
    fun isFavorite(): Boolean

    /**
     * Counterpart of isFavorite(); sets the local favorite mark.
     */
    fun setFavorite(favorite: Boolean)

    /**
     * Path of the watchface.
     */
    fun getPath(): String
}
