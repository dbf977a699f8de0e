package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import android.util.Log
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType

private val PROVIDER_LOG_TAG: String =
  LogFlags.truncateTag("ComplicationProvider").also { TagValidator.validateTag(it) }

/**
 * Basic information about a complication data source.
 *
 * @property componentName the component name that identifies this data source.
 * @property name the label of the data source.
 * @property icon the [Drawable] icon of the data source.
 * @property supportedTypes the complication types that the data source can provide.
 * @property safeWatchFaceSupportedTypes the complication types offered on watch faces listed in
 *   [safeWatchFaces] and on placeholder watch faces.
 * @property safeWatchFaces component names and package names of watch faces that are considered
 *   safe for this data source.
 * @property filteredSupportedTypes the complication types offered on restricted watch faces.
 */
public data class ChannelComplicationProvider(
  public val componentName: String,
  public val name: String,
  public val icon: Drawable?,
  public val supportedTypes: List<@JvmSuppressWildcards ComplicationType>,
  public val safeWatchFaceSupportedTypes: List<@JvmSuppressWildcards ComplicationType>,
  public val safeWatchFaces: List<String>,
  public val filteredSupportedTypes: List<ComplicationType>,
) {
  /**
   * Restriction is checked first, so a restricted watch face gets filteredSupportedTypes even when
   * it also matches safeWatchFaces.
   */
  public fun resolveSupportedTypes(watchFace: WatchFaceInfo): List<ComplicationType> {
    return if (watchFace.isRestricted) {
      val tag = PROVIDER_LOG_TAG
      if (Log.isLoggable(tag, Log.DEBUG)) {
        // Long messages are split so that each part fits into a single log line.
        for (line in
          "WF isRestricted, filteredSupportedTypes=$filteredSupportedTypes".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
      filteredSupportedTypes
    } else if (
      watchFace.getComponentName().className == "_placeholder_" ||
        safeWatchFaces.contains(watchFace.getComponentName().flattenToString()) ||
        safeWatchFaces.contains(watchFace.packageName)
    ) {
      // Reached for the "_placeholder_" class name, or when the flattened component or the package
      // name is listed in safeWatchFaces. An empty safe list falls back to the full
      // supportedTypes.
      if (safeWatchFaceSupportedTypes.isNotEmpty()) {
        safeWatchFaceSupportedTypes
      } else {
        // Without any safe types there is nothing to restrict to.
        val tag = PROVIDER_LOG_TAG
        if (Log.isLoggable(tag, Log.DEBUG)) {
          for (line in
            "safeWatchFaceSupportedTypes is empty, supportedTypes=$supportedTypes".chunked(4064 - tag.length)) {
            Log.d(tag, line)
          }
        }
        supportedTypes
      }
    } else {
      // Any other watch face is offered every type in supportedTypes.
      val tag = PROVIDER_LOG_TAG
      if (Log.isLoggable(tag, Log.DEBUG)) {
        for (line in
          "WF is not restricted/a DWF/safe, supportedTypes=$supportedTypes".chunked(4064 - tag.length)) {
          Log.d(tag, line)
        }
      }
      supportedTypes
    }
  }
}
