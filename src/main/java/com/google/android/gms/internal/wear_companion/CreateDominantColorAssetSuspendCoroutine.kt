/*
 * Holds a bitmap and a nullable-result asset function; run calls it synchronously and returns the
 * result.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import android.graphics.Bitmap

private class CreateDominantColorAssetSuspendCoroutine(
  private val block: (Bitmap) -> Asset?,
  private val bitmap: Bitmap
) {

  fun run() = block(bitmap)
}
