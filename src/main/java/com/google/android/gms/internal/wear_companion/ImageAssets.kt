/*
 * Holds a bitmap with two deferred results, an asset and a dominant color, and lets a caller
 * cancel both loads at once.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import com.google.android.gms.wearable.Asset
import kotlinx.coroutines.Deferred

internal class ImageAssets(
    val bitmap: Bitmap,
    val lazyAsset: Deferred<Asset>,
    val lazyDominantColor: Deferred<Int>,
) {
  /** Cancels any loading job. */
  fun cancelLoading() {
    lazyAsset.cancel()
    lazyDominantColor.cancel()
  }
}
