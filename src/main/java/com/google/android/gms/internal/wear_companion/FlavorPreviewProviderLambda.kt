/*
 * Supplies a flavor preview drawable by running the bitmap lambda under the flavor store's
 * context.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.withContext

internal class FlavorPreviewProviderLambda(
    private val model: WatchFacesModelImpl,
    private val flavor: WatchFaceFlavorInfo,
) : suspend () -> BitmapDrawable? {
    override suspend fun invoke(): BitmapDrawable? {
        // The coroutine context comes from model.getFlavorStore().flavorFlow(), and the result is
        // whatever the lambda returns, null included.
        return withContext(model.getFlavorStore().flavorFlow(), FlavorBitmapDrawableLambda(flavor, model))
    }
}
