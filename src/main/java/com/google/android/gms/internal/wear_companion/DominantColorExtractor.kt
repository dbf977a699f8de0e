/*
 * Derives one ARGB color int from a bitmap. It downscales the bitmap, quantizes its pixels into a
 * palette, and resolves the first palette entry through a color scheme's primary role, returning
 * null when the palette is empty.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap

/** Converts a [Bitmap] to its dominant color. */
private object DominantColorExtractor : Function1<Bitmap, Any?> {
  override fun invoke(bitmap: Bitmap): Any? {
    val scaled = BitmapUtils.scaleToFit(bitmap, maxSize = 64, withCrop = false)
    // One int per pixel, copied row by row with a stride equal to the width, so rows sit back to
    // back.
    val pixels = IntArray(scaled.width * scaled.height)
    scaled.getPixels(pixels, 0, scaled.width, 0, 0, scaled.width, scaled.height)
    val quantizer = PixelQuantizer.quantize(pixels, 64)
    val palette = ColorPaletteBuilder.build(quantizer, 1)!!
    if (!palette.isEmpty()) {
      val primaryColor = palette[0]!!
      val dominantColor =
        SchemeBuilder()
          .primaryColor()
          .resolve(
            ColorScheme(
              ArgbColor.fromInt(primaryColor),
              true,
              0.0,
            )
          )
          .toArgb()
      return dominantColor
    }
    return null
  }
}
