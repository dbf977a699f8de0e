package com.torsazo.companion.aw.watchfacecenter

/**
 * Tells image (photo) watch faces apart: faces that show a picture the user chose, whose name or
 * service class names a photo or image face. They have no style editor and open the image detail
 * page instead.
 */
object ImageWatchfaces {
    private val markers = listOf("photo", "image")

    @JvmStatic
    fun isImageWatchface(name: String?, path: String?): Boolean {
        return listOfNotNull(name, path).any { text -> markers.any { text.contains(it, ignoreCase = true) } }
    }
}
