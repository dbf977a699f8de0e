/*
 * Describes one favorite watch face for display: its names, ranking data, preview image,
 * third-party configuration and live editor. The editor comes from the optional factory on the
 * first read that yields one and is then cached, and setLiveEditor can replace or clear it. equals
 * compares names, favorite id, companion action, preview bitmap, rank, promo position and
 * recyclable preview. hashCode uses a subset of those, so equal objects hash alike.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import config.ThirdPartyWatchFaceConfig
import drawable.RecyclableDrawable
import model.FavoriteWatchFace
import model.WatchFaceFlavor

/**
 * Basic information for displaying a WatchFace, with an image.
 */
class WatchFaceInfo(
    override val displayName: String,
    override val packageName: String,
    override val className: String,
    override val favoriteId: Int,
    private val previewImageDrawable: BitmapDrawable?,
    val supportsMultipleFavoriteInstances: Boolean,
    override val supportsBuiltInEditor: Boolean,
    val thirdPartyWatchFaceConfigModel: ThirdPartyWatchFaceConfig,
    private val companionConfigAction: String,
    private val rank: Double,
    private val promoPosition: Int,
    private val liveEditorFactory: ((WatchFaceInfo) -> LiveWatchFaceEditor)?,
    override val recyclablePreview: RecyclableDrawable,
    val instanceId: String,
    val isRestricted: Boolean,
) : FavoriteWatchFace {
  // Cached here instead of calling the factory every time.
  private var cachedLiveEditor: LiveWatchFaceEditor? = null

  /**
   * Always an empty list; nothing in this class adds flavors.
   */
  val flavors: List<WatchFaceFlavor?> = listOf()
  /**
   * Built once from packageName and className, so getComponentName returns the same instance on
   * each call.
   */
  private val componentName = ComponentName(packageName, className)
  fun getBitmapDrawable() = previewImageDrawable

  fun getPreviewImageDrawable(): Drawable? = previewImageDrawable

  fun getLiveEditorFactory() = liveEditorFactory

  /**
   * && binds tighter than ||, so previews differ only when the bitmap references differ and
   * sameAs, a pixel and config comparison, is not true. Two null previews count as equal.
   * isRestricted, instanceId, editor factory and third-party config are ignored.
   */
  override fun equals(other: Any?): Boolean =
    if (other !is WatchFaceInfo) {
      false
    } else if (favoriteId != other.favoriteId ||
      displayName != other.displayName ||
      packageName != other.packageName ||
      className != other.className ||
      companionConfigAction != other.companionConfigAction ||
      previewImageDrawable?.bitmap != other.previewImageDrawable?.bitmap &&
      previewImageDrawable?.bitmap?.sameAs(other.previewImageDrawable?.bitmap) != true ||
      rank != other.rank ||
      promoPosition != other.promoPosition ||
      recyclablePreview != other.recyclablePreview
    ) {
      false
    } else {
      true
    }

  override val liveEditor: LiveWatchFaceEditor?
    get() {
      // A missing factory or a null result leaves the cache null, so the factory is tried again on
      // the next read. A non-null editor is reused until setLiveEditor replaces it.
      val editor = cachedLiveEditor ?: liveEditorFactory?.invoke(this)
      cachedLiveEditor = editor
      return editor
    }

  fun getComponentName(): ComponentName {
    return componentName
  }

  /**
   * Passing null clears the cache, so the next liveEditor read invokes the factory again.
   */
  fun setLiveEditor(liveEditor: LiveWatchFaceEditor?) {
    cachedLiveEditor = liveEditor
  }

  /**
   * favoriteId is left out even though equals checks it, which still keeps equal objects hashing
   * alike. The bitmap adds only its size, so bitmaps equal by sameAs hash the same; for example,
   * 100x50 gives 31*100+50 = 3150.
   */
  override fun hashCode(): Int {
    var result = displayName.hashCode()
    result = 31 * result + packageName.hashCode()
    result = 31 * result + className.hashCode()
    result = 31 * result + companionConfigAction.hashCode()
    result = 31 * result + (previewImageDrawable?.bitmap?.let { 31 * it.width + it.height } ?: 0)
    result = 31 * result + rank.hashCode()
    result = 31 * result + promoPosition
    result = 31 * result + recyclablePreview.hashCode()
    return result
  }

  /**
   * Labelled FavoriteWatchFace, and leaves out the preview images, instance id, restriction flag
   * and multiple-instance support.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("FavoriteWatchFace(")
    builder.append("displayName='").append(displayName).append("'")
    builder.append(", packageName='").append(packageName).append("'")
    builder.append(", className='").append(className).append("'")
    builder.append(", favoriteId=").append(favoriteId)
    builder.append(", supportsBuiltInEditor=").append(supportsBuiltInEditor)
    builder.append(", thirdPartyWatchFaceConfigModel=").append(thirdPartyWatchFaceConfigModel)
    builder.append(", companionConfigAction='").append(companionConfigAction).append("'")
    builder.append(", rank=").append(rank)
    builder.append(", promoPosition=").append(promoPosition)

    builder.append(")")
    return builder.toString()
  }
}
