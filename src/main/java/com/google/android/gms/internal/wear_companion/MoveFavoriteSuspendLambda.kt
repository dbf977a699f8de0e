/*
 * Reorders the model's favorites by taking the favorite's id out of the order list and putting it
 * back at the requested index. It then saves the whole order to the favorites store under the
 * model's key. An unknown id, or an index at or past the list's current size, only logs a warning
 * and changes nothing.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import watchfaces.FavoriteWatchFace

/** Moves a favorite watch face to a new position in the favorites order. */
internal class MoveFavoriteSuspendLambda(
  private val favorite: FavoriteWatchFace,
  private val model: WatchFacesModelImpl,
  private val position: Int,
) {
  operator fun invoke() {
    val favoriteId = favorite.favoriteId
    if (Log.isLoggable(WatchFacesModelTags.TAG, Log.INFO)) {
      // Long messages are split into chunks that fit in a single log entry.
      for (chunk in
        "Moving favorite $favoriteId to position $position."
          .chunked(4064 - WatchFacesModelTags.TAG.length)) {
        Log.i(WatchFacesModelTags.TAG, chunk)
      }
    }
    if (model.isValidFavoriteId(favoriteId)) {
      // The size is checked before removal, so with four ids, positions 0 to 3 pass and 4 is
      // rejected.
      if (position < model.favoritesOrder.size) {
        model.favoritesOrder.remove(favoriteId)
        // With order [5, 7, 9], moving 9 to position 0 first gives [5, 7] and then [9, 5, 7].
        model.favoritesOrder.add(position, favoriteId)
        // The store receives the full updated list, not just the moved id.
        model.favoritesStore.updateOrder(model.favoritesKey, model.favoritesOrder)
        if (Log.isLoggable(WatchFacesModelTags.TAG, Log.INFO)) {
          for (chunk in
            "Favorites list order after re-ordering: ${model.favoritesOrder}."
              .chunked(4064 - WatchFacesModelTags.TAG.length)) {
            Log.i(WatchFacesModelTags.TAG, chunk)
          }
        }
      } else if (Log.isLoggable(WatchFacesModelTags.TAG, Log.WARN)) {
        for (chunk in
          "Tried to move favorite to invalid position ($position)."
            .chunked(4064 - WatchFacesModelTags.TAG.length)) {
          Log.w(WatchFacesModelTags.TAG, chunk)
        }
      }
    } else if (Log.isLoggable(WatchFacesModelTags.TAG, Log.WARN)) {
      for (chunk in
        "Tried to move invalid favorite id ($favoriteId)."
          .chunked(4064 - WatchFacesModelTags.TAG.length)) {
        Log.w(WatchFacesModelTags.TAG, chunk)
      }
    }
  }
}
