/*
 * Fetches the icon for a fixed package name each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable

internal class DrawableLambda(
  private val receiver: InstalledAppProvider,
  private val packageName: String,
) : () -> Drawable? {
  override fun invoke(): Drawable? {
    // Passes null as the second argument to getAppIcon.
    return receiver.getAppIcon(packageName, null)
  }
}
