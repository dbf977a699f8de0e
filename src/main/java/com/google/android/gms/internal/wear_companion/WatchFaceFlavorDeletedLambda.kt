/*
 * Coroutine body that removes a flavor by id from a watch face in the model, then stores the
 * updated copy and notifies listeners.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import model.WatchFaceFlavor

internal class WatchFaceFlavorDeletedLambda(
    private val model: WatchFacesModelImpl,
    private val componentName: ComponentName,
    private val flavorId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val watchFace = model.watchFaces[componentName]
        // An unknown component only logs a warning, and nothing is stored or notified.
        if (watchFace == null) {
            val tag = WatchFacesModelTags.getTag()
            if (Log.isLoggable(tag, 5)) {
                for (chunk in "Ignoring removed flavor".chunked(4064 - tag.length)) {
                    Log.w(tag, chunk)
                }
            }
        } else {
            val flavors = watchFace.flavors
            val arrayList = ArrayList<WatchFaceFlavor>()
            // All flavors with the id are dropped, so [a, b, a] minus a gives [b]. If none match,
            // the unchanged list is still stored and notified.
            for (existing in flavors) {
                if (existing.id != flavorId) {
                    arrayList.add(existing)
                }
            }
            val updatedWatchFace = watchFace.copy(flavors = arrayList)
            model.watchFaces.put(componentName, updatedWatchFace)
            model.notifyWatchFacesChanged()
        }
    }
}
