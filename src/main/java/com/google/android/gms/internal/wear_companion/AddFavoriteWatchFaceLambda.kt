/*
 * Adds the given watch face to the model's store as a favorite for the model's account, with no
 * flavor attached.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import kotlinx.coroutines.CoroutineScope
import model.WatchfaceModel

internal class AddFavoriteWatchFaceLambda(
    private val model: WatchFacesModelImpl,
    private val watchFace: WatchfaceModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The component is built from packageName and className, and null fills the flavor id
        // slot.
        model.getStore().addFavorite(model.getAccountId(), ComponentName(watchFace.packageName, watchFace.className), null)
    }
}
