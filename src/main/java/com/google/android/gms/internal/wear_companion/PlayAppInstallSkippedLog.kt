/*
 * Log text recording that Play app installation was skipped.
 */
package com.google.android.gms.internal.wear_companion

internal object PlayAppInstallSkippedLog : () -> Any {
  override fun invoke(): Any = "Play App Installation skipped."
}
