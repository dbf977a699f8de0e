/*
 * Adds the given watch face to the model's store as a favorite for the model's account, together
 * with the chosen flavor's id.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import kotlinx.coroutines.CoroutineScope
import model.WatchFaceFlavor
import model.WatchfaceModel

internal class AddFavoriteWatchFaceWithConfigLambda(
    private val model: WatchFacesModelImpl,
    private val watchFace: WatchfaceModel,
    private val flavor: WatchFaceFlavor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The only difference from the plain favorite call is this flavor.getId() argument, which
        // is passed where that call passes null.
        model.getStore().addFavorite(model.getAccountId(), ComponentName(watchFace.packageName, watchFace.className), flavor.getId())
    }
}
