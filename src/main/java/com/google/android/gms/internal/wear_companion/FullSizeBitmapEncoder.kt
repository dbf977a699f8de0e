package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import com.google.android.gms.wearable.Asset

/** Converts a [Bitmap] to full size image [Asset]. */
private object FullSizeBitmapEncoder : Function1<Bitmap, Asset?> {
  /**
   * Keeps the original dimensions, unlike the thumbnail encoder, and uses quality 100.
   */
  override fun invoke(bitmap: Bitmap) = BitmapUtils.toAsset(bitmap, /* quality= */ 100)
}
