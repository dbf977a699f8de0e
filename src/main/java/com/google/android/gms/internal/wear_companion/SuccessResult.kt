/*
 * Successful watch face read: faces, flavors, favorites and their order, plus the current face and
 * favorite id, either possibly null.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

data class SuccessResult(
    val watchFaces: Map<*, *>,
    val watchFaceFlavors: List<*>,
    val watchFaceFavorites: Map<*, *>,
    val orderedFavoritesId: List<*>,
    val currentWatchFaceComponent: ComponentName?,
    val currentFavoriteId: Int?
) : WatchFaceResult()
