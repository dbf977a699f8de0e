package tiles

import android.content.ComponentName
import android.graphics.drawable.BitmapDrawable

/** A kind of tile that a watch app provides and that can be added to the watch. */
interface TileType {
    val componentName: ComponentName
    val name: String
    val app: String
    val supportsMultiInstance: Boolean
    val previewImageDrawable: BitmapDrawable?
}
