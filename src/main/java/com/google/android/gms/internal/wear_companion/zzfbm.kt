/*
 * Supplies the log text used when zzfbn finishes the step after access is granted.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfbm : () -> String {
  override fun invoke(): String = "finishing step from requestNotificationAccess()"
}
