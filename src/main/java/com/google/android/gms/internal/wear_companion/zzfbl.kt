/*
 * Builds the log text reporting the enabled value that zzfbn received.
 */
package com.google.android.gms.internal.wear_companion

internal class zzfbl(private val enabled: Boolean) : () -> String {
  override fun invoke(): String = "notification access result: $enabled"
}
