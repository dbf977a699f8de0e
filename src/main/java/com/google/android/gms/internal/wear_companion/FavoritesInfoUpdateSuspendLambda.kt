/*
 * Builds a new watch face from the favorite info and stores it under the favorite id, or drops
 * that id when no watch face can be built. If the current entry has a live editor factory and the
 * session is starting or ongoing, the new entry takes over the old entry's live editor, so an edit
 * in progress keeps its editor. Both branches end by refreshing the favorites flow and then the
 * watch faces flow.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/** Applies an added or updated favorite to the model's favorite watch faces. */
internal class FavoritesInfoUpdateSuspendLambda(
  private val model: WatchFacesModelImpl,
  private val info: WatchFaceFavoriteInfo,
) {
  suspend operator fun invoke() {
    val createdWatchFace = model.createWatchFaceInfo(info)
    if (createdWatchFace != null) {
      // This is read before the store below replaces the entry, because afterwards the old live
      // editor could no longer be reached.
      val currentWatchFace = model.favoriteWatchFaces[info.favoriteId]
      if (currentWatchFace != null && currentWatchFace.liveEditorFactory != null) {
        if (Log.isLoggable(WatchFacesModelTags.TAG, Log.INFO)) {
          // Long messages are split into chunks that fit in a single log entry.
          for (chunk in
            "live editor provider is not null".chunked(4064 - WatchFacesModelTags.TAG.length)) {
            Log.i(WatchFacesModelTags.TAG, chunk)
          }
        }
        // In any other session state, the new entry keeps whatever live editor createWatchFaceInfo
        // gave it.
        if (
          model.sessionState == WatchFacesSessionState.SESSION_STARTING ||
            model.sessionState == WatchFacesSessionState.SESSION_ONGOING
        ) {
          if (Log.isLoggable(WatchFacesModelTags.TAG, Log.INFO)) {
            for (chunk in
              "Using same live editor on favorites update. Session state ${model.sessionState}"
                .chunked(4064 - WatchFacesModelTags.TAG.length)) {
              Log.i(WatchFacesModelTags.TAG, chunk)
            }
          }
          createdWatchFace.liveEditor = currentWatchFace.liveEditor
        }
      } else if (Log.isLoggable(WatchFacesModelTags.TAG, Log.INFO)) {
        for (chunk in
          "Current watch face live editor provider is null"
            .chunked(4064 - WatchFacesModelTags.TAG.length)) {
          Log.i(WatchFacesModelTags.TAG, chunk)
        }
      }
      model.favoriteWatchFaces[info.favoriteId] = createdWatchFace
    } else {
      if (Log.isLoggable(WatchFacesModelTags.TAG, Log.ERROR)) {
        for (chunk in
          "Favorite watch face updated to invalid. Removing from list, if present."
            .chunked(4064 - WatchFacesModelTags.TAG.length)) {
          Log.e(WatchFacesModelTags.TAG, chunk)
        }
      }
      // Removing an id that was never stored leaves the map as it was, so a first-time invalid
      // favorite changes nothing.
      model.favoriteWatchFaces.remove(info.favoriteId)
    }
    model.updateFavoritesFlow()
    model.updateWatchFacesFlow()
  }
}
