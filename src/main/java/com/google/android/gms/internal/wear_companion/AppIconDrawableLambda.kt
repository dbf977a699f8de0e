/*
 * Wraps an icon lookup as a function value for deferred use.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

internal class AppIconDrawableLambda(
  private val receiver: InstalledAppProvider,
  private val applicationInfo: ApplicationInfo,
) : () -> Drawable? {
  override fun invoke(): Drawable? {
    // Each call asks the provider again for the icon of applicationInfo's package, passing null as
    // the second argument.
    return receiver.getAppIcon(applicationInfo.packageName, null)
  }
}
