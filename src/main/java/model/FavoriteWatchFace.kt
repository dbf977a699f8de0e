package model

import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor

/** A watch face in the watch's favourites: its favourite id and, when it can be edited live, its editor. */
interface FavoriteWatchFace : WatchfaceModel {
    val favoriteId: Int
    val liveEditor: LiveWatchFaceEditor?
}
