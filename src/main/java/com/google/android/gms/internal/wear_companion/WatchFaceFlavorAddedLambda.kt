/*
 * Coroutine body that adds or replaces one flavor on a known watch face once its preview image has
 * loaded, then notifies listeners.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import model.WatchFaceFlavor

internal class WatchFaceFlavorAddedLambda(
    private val model: WatchFacesModelImpl,
    private val flavor: WatchFaceFlavorInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tag = WatchFacesModelTags.getTag()
        if (Log.isLoggable(tag, 4)) {
            for (chunk in "Flavor added".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // A flavor whose component has no watch face in the model is dropped with a warning (level
        // 5 is Log.WARN) before any preview is loaded.
        if (model.watchFaces[flavor.componentName] == null) {
            val tag2 = WatchFacesModelTags.getTag()
            if (Log.isLoggable(tag2, 5)) {
                for (chunk2 in "Ignoring added flavor".chunked(4064 - tag2.length)) {
                    Log.w(tag2, chunk2)
                }
            }
        } else {
            val flavorPreviewProviderSuspendLambda = FlavorPreviewProviderSuspendLambda(model, flavor)
            // The preview is loaded by suspending. A null result drops the flavor, so a flavor is
            // never stored without a preview image.
            val previewImage = flavorPreviewProviderSuspendLambda.invoke() as BitmapDrawable?
            if (previewImage == null) {
                val tag3 = WatchFacesModelTags.getTag()
                if (Log.isLoggable(tag3, 5)) {
                    for (chunk3 in "Ignoring flavor due to no preview image.".chunked(4064 - tag3.length)) {
                        Log.w(tag3, chunk3)
                    }
                }
            } else {
                // The entry is read again after the suspending load. The copy is built from the
                // current entry, and a missing entry is logged, not written.
                val watchFace = model.watchFaces[flavor.componentName]
                if (watchFace == null) {
                    val tag4 = WatchFacesModelTags.getTag()
                    if (Log.isLoggable(tag4, 5)) {
                        for (chunk4 in "No watch face available for flavor: $flavor".chunked(4064 - tag4.length)) {
                            Log.w(tag4, chunk4)
                        }
                    }
                } else {
                    val flavors = watchFace.flavors
                    val arrayList = ArrayList<WatchFaceFlavor>()
                    // This keeps every flavor except those with the added id. For example, flavors
                    // [a, b] plus a new b give [a, b'], with the new flavor last.
                    for (existing in flavors) {
                        if (existing.id != flavor.id) {
                            arrayList.add(existing)
                        }
                    }
                    // Any flavor with the same id is replaced by the newly loaded one.
                    val updatedWatchFace = watchFace.copy(
                        flavors = arrayList + WatchFaceFlavor(
                            flavor.id,
                            previewImage,
                            RecyclableDrawableProvider(flavorPreviewProviderSuspendLambda, model.scope),
                        ),
                    )
                    // The updated copy is stored before listeners are notified, so they see the
                    // new flavor list.
                    model.watchFaces.put(flavor.componentName, updatedWatchFace)
                    model.notifyWatchFacesChanged()
                }
            }
        }
    }
}
