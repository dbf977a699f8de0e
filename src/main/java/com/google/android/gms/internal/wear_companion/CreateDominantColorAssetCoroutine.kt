/*
 * Holds a bitmap and a function that may return a null asset; run applies it.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import android.graphics.Bitmap

private class CreateDominantColorAssetCoroutine(
  private val block: (Bitmap) -> Asset?,
  private val bitmap: Bitmap
) {

  fun run() = block(bitmap)
}
