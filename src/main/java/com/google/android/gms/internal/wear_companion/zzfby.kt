/*
 * Supplies the log text that zzfbz logs with a protobuf parse exception.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfby : () -> String {
  override fun invoke(): String = "Invalid protobuf."
}
