package model

import android.graphics.drawable.Drawable
import drawable.RecyclableDrawable

/**
 * A flavor of a watch face. Each flavor has its own ID, preview image, and recyclable preview.
 *
 * @param id An identifier for the flavor.
 * @param preview The drawable preview of the flavor.
 * @param recyclablePreview A [RecyclableDrawable] of the preview.
 */
data class WatchFaceFlavor(
  val id: String,
  val preview: Drawable,
  val recyclablePreview: RecyclableDrawable,
)
