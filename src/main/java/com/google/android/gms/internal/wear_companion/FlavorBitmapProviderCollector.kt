/*
 * Runs the preview load on the context returned by zzfvh.zzq(communicator).zza(), then hands the
 * work to FlavorPreviewBitmapCollector.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import kotlinx.coroutines.withContext

// Decodes the flavor preview bitmap on the communicator's dispatcher.
internal class FlavorBitmapProviderCollector(
    private val communicator: zzfvh,
    private val previewSource: zzapu,
) {
    suspend fun collect(): Bitmap? =
        withContext(
            zzfvh.zzq(communicator).zza(),
        ) {
            // A new collector is built on each call, so calls share no state.
            FlavorPreviewBitmapCollector(
                previewSource,
            ).collect()
        }
}
