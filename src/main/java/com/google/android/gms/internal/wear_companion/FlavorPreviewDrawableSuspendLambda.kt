package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable

/** Loads a flavor's preview bitmap and wraps it, made circular if needed, in a drawable. */
internal class FlavorPreviewDrawableSuspendLambda(
  private val flavorInfo: WatchFaceFlavorInfo,
  private val model: WatchFacesModelImpl,
) {
  suspend operator fun invoke(): BitmapDrawable? {
    val previewHandle = flavorInfo.bitmapProvider()
    // A missing bitmap or a failed circular conversion both yield null rather than a drawable.
    return if (previewHandle != null) {
      val circularPreview = model.maybeToCircularBitmap(previewHandle)
      if (circularPreview != null) {
        BitmapDrawable(model.context, circularPreview)
      } else {
        null
      }
    } else {
      null
    }
  }
}
