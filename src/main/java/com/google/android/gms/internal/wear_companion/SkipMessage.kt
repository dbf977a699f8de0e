/*
 * Log message object; each call returns the same fixed skip text.
 */
package com.google.android.gms.internal.wear_companion

internal object SkipMessage : () -> Any {
  override fun invoke(): String = "skip"
}
