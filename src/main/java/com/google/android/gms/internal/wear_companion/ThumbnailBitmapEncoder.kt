package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import com.google.android.gms.wearable.Asset

/** Converts a [Bitmap] to thumbnail [Asset]. */
private object ThumbnailBitmapEncoder : Function1<Bitmap, Asset?> {
  /**
   * The true argument is withCrop, so the image is cropped while being fitted to 198.
   */
  override fun invoke(bitmap: Bitmap) =
    BitmapUtils.toAsset(BitmapUtils.scaleToFit(bitmap, 198, true), /* quality= */ 80)
}
