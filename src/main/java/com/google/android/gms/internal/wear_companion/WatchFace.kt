/*
 * Holds one watch face's display data and implements WatchfaceModel. Equality, hashing and the
 * string form are all written by hand and cover only some of the fields.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import model.WatchFaceFlavor
import model.WatchfaceModel
import drawable.RecyclableDrawable

data class WatchFace(
    override val displayName: String,
    override val packageName: String,
    override val className: String,
    private val previewImage: BitmapDrawable?,
    override val recyclablePreview: RecyclableDrawable,
    val supportsMultipleFavoriteInstances: Boolean,
    override val supportsBuiltInEditor: Boolean,
    val thirdPartyWatchFaceConfigModel: ThirdPartyWatchFaceConfigModel,
    val companionConfigAction: String,
    val rank: Double,
    val promoPosition: Int,
    private val previewProvider: (suspend () -> Drawable?)? = null,
    val isRestricted: Boolean,
    val flavors: List<WatchFaceFlavor> = emptyList(),
) : WatchfaceModel {
    /**
     * Equality ignores supportsMultipleFavoriteInstances, supportsBuiltInEditor,
     * thirdPartyWatchFaceConfigModel, previewProvider, isRestricted and flavors, so faces
     * differing only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Any object that is not a WatchFace compares unequal.
        val watchFace = other as? WatchFace ?: return false
        // Preview images count as equal when their bitmaps hold the same pixels.
        return displayName == watchFace.displayName && packageName == watchFace.packageName && className == watchFace.className && companionConfigAction == watchFace.companionConfigAction && (previewImage?.bitmap == watchFace.previewImage?.bitmap || previewImage?.bitmap?.sameAs(watchFace.previewImage?.bitmap) == true) && rank == watchFace.rank && promoPosition == watchFace.promoPosition && recyclablePreview == watchFace.recyclablePreview
    }

    override fun hashCode(): Int {
        // Each of the four strings is folded in with the usual multiply-by-31 step.
        val i = ((displayName.hashCode() * 31 + packageName.hashCode()) * 31 + className.hashCode()) * 31 + companionConfigAction.hashCode()
        // The preview bitmap adds only its size, so a 100x50 bitmap adds 100*31+50 = 3150 and a
        // missing one adds 0. Because sameAs needs equal sizes, faces that equals treats as equal
        // still get the same hash.
        return ((((i * 31 + (this.previewImage?.bitmap?.let { it.width * 31 + it.height } ?: 0)) * 31 + rank.hashCode()) * 31 + promoPosition) * 31) + recyclablePreview.hashCode()
    }

    override fun toString(): String {
        // The string leaves out the preview image, recyclablePreview, previewProvider,
        // isRestricted, flavors and supportsMultipleFavoriteInstances.
        return "WatchFace(displayName='" + displayName + "', packageName='" + packageName + "', className='" + className + "', supportsBuiltInEditor=" + supportsBuiltInEditor + ", thirdPartyWatchFaceConfigModel=" + thirdPartyWatchFaceConfigModel + ", companionConfigAction='" + companionConfigAction + "', rank=" + rank + ", promoPosition=" + promoPosition + ")"
    }

    /**
     * Set once at construction from packageName and className.
     */
    val componentName: ComponentName = ComponentName(packageName, className)

    /**
     * Exposes the private preview image as a plain Drawable.
     */
    val previewImageDrawable: Drawable? get() = previewImage
}
