/*
 * Adapts a WatchfaceModel to WatchfaceInfo, with most getters reading straight from the model. The
 * favorite and active flags live only in this wrapper and start false, so they are lost whenever a
 * new item is built.
 */
package app.res.idsB

import android.widget.ImageView
import com.torsazo.companion.aw.watchfacecenter.ImageWatchfaces
import model.WatchfaceModel
import watchface.WatchfaceInfo

class WatchfaceItem(val watchface: WatchfaceModel) : WatchfaceInfo {
    private var selected: Boolean = false
    private var active = false

    override fun setPreviewImage(view: ImageView) {
        // The drawable is set inside the subscription callback, and an empty result leaves the
        // view's image as it was.
        watchface.recyclablePreview.get().subscribe {
            if (it.isPresent) {
                view.setImageDrawable(it.get())
            }
        }
    }

    override fun getPackageName(): String {
        return watchface.packageName
    }

    override fun isFavorite(): Boolean {
        return selected
    }

    override fun setFavorite(value: Boolean) {
        selected = value
    }

    override fun getName(): String {
        return watchface.displayName
    }

    override fun isInstalled(): Boolean {
        // WatchfaceEditAction runs the same image-face check on getName and getPath.
        return watchface.supportsBuiltInEditor || ImageWatchfaces.isImageWatchface(watchface.displayName, watchface.className)
    }

    override fun getPath(): String {
        return watchface.className
    }

    override fun isActive(): Boolean {
        return active
    }

    override fun setActive(value: Boolean) {
        active = value
    }
}
