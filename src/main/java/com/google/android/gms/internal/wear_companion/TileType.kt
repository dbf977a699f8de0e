/*
 * Holds a tile type's component, labels, multi-instance flag, optional description and preview
 * drawables, and exposes them through the tiles descriptor interface. Equality is by value, and
 * preview bitmaps match by instance or by pixel content. The hash code leaves the preview out so
 * it stays consistent with that looser match.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.graphics.drawable.BitmapDrawable
import drawable.RecyclableDrawable
import tiles.TileType as TileTypeDescriptor

class TileType(
  override val componentName: ComponentName,
  override val name: String,
  override val app: String,
  override val supportsMultiInstance: Boolean,
  val description: String?,
  override val previewImageDrawable: BitmapDrawable?,
  val recyclablePreview: RecyclableDrawable,
) : TileTypeDescriptor {
  /**
   * The BitmapDrawable objects are never compared, only their bitmaps; two missing previews count
   * as equal because null === null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TileType) return false

    // Preview bitmaps that are not the same instance are compared by content.
    return supportsMultiInstance == other.supportsMultiInstance &&
      componentName == other.componentName &&
      name == other.name &&
      app == other.app &&
      description == other.description &&
      (previewImageDrawable?.bitmap === other.previewImageDrawable?.bitmap ||
        previewImageDrawable?.bitmap?.sameAs(other.previewImageDrawable?.bitmap) == true) &&
      recyclablePreview == other.recyclablePreview
  }

  override fun hashCode(): Int {
    var result = componentName.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + app.hashCode()
    // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false.
    result = 31 * result + (if (supportsMultiInstance) 1231 else 1237)
    result = 31 * result + (description?.hashCode() ?: 0)
    // previewImageDrawable is left out because equal objects may hold distinct bitmaps with the
    // same pixels, and hashing the bitmap would break the equals contract.
    result = 31 * result + recyclablePreview.hashCode()
    return result
  }

  override fun toString(): String =
    "TileTypeImpl(componentName=" + componentName + ", name=" + name + ", app=" + app +
      ", supportsMultiInstance=" + supportsMultiInstance + ", description=" + description +
      ", previewImageDrawable=" + previewImageDrawable + ", recyclablePreview=" + recyclablePreview + ")"
}
