package model

import drawable.RecyclableDrawable

/** A watch face that is installed on the watch and can be added to its favourites. */
interface WatchfaceModel {
    val displayName: String
    val packageName: String
    val className: String
    val recyclablePreview: RecyclableDrawable
    val supportsBuiltInEditor: Boolean
}
