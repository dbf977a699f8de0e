/*
 * Holds a bitmap and a bitmap-to-asset function, and run applies the function to it.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import android.graphics.Bitmap

private class CreateBitmapAssetCoroutine(
  private val block: Function1<Bitmap, Asset>,
  private val bitmap: Bitmap
) {

  fun run() = block(bitmap)
}
