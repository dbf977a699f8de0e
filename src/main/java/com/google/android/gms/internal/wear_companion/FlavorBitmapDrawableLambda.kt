/*
 * Builds a flavor's preview drawable by taking its bitmap provider's output, encoding it through
 * the model and wrapping the result with the model's context.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class FlavorBitmapDrawableLambda(
    private val flavor: WatchFaceFlavorInfo,
    private val model: WatchFacesModelImpl,
) : suspend (CoroutineScope) -> BitmapDrawable? {
    override suspend fun invoke(scope: CoroutineScope): BitmapDrawable? {
        var tag = WatchFacesLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            // Each log line plus the tag stays under 4064 characters, and a message this short
            // yields a single chunk.
            for (line in "Getting flavor bitmap".chunked(4064 - tag.length)) {
                Log.i(tag, line)
            }
        }
        // Either a null bitmap or a failed encode ends with null, and the retrieval message is
        // then skipped.
        val bitmap = flavor.bitmapProvider.invoke() ?: return null
        val result = model.encodeBitmap(bitmap) ?: return null
        tag = WatchFacesLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (line in "Retrieved drawable from bitmap provider".chunked(4064 - tag.length)) {
                Log.i(tag, line)
            }
        }
        return BitmapDrawable(model.context, result)
    }
}
