/*
 * Supplies the log text used when zzfbp starts a notification access request.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfbk : () -> String {
  override fun invoke(): String = "requesting notification access"
}
