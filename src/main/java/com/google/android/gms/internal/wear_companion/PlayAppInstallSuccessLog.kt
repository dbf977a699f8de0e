/*
 * Log text recording that Play app installation completed successfully.
 */
package com.google.android.gms.internal.wear_companion

internal object PlayAppInstallSuccessLog : () -> Any {
  override fun invoke(): Any = "Play App Installation success."
}
