/*
 * Describes one complication provider by component name string, display name, optional icon and
 * the complication types it can supply, as a ComplicationProvider value with data-class equality.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider

internal data class ProviderOption(
  override val componentName: String,
  override val name: String,
  override val icon: Drawable?,
  override val supportedTypes: List<ComplicationType>
) : ComplicationProvider {
  /**
   * Prints under the label ComplicationProviderImpl.
   */
  override fun toString(): String =
    "ComplicationProviderImpl(componentName=$componentName, name=$name, icon=$icon, supportedTypes=$supportedTypes)"
}
