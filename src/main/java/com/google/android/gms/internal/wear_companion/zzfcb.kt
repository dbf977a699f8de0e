/*
 * Supplies a fixed log text for an invalid protobuf.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfcb : () -> String {
  override fun invoke(): String = "Invalid protobuf."
}
