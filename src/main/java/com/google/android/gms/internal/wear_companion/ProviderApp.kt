/*
 * Bundles the complication providers of one app with its package name, display name and optional
 * icon, as a ComplicationGroup value whose data-class equality covers all four.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationGroup
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider

data class ProviderApp(
  val packageName: String,
  val name: String,
  val icon: Drawable?,
  override val providers: List<ComplicationProvider>,
) : ComplicationGroup {
  /**
   * Prints under the label ComplicationProviderAppImpl, embedding the icon's and each provider's
   * own strings.
   */
  override fun toString(): String =
    "ComplicationProviderAppImpl(packageName=$packageName, name=$name, icon=$icon, providers=$providers)"
}
