/*
 * Log message object; each call returns the same fixed clean-up text.
 */
package com.google.android.gms.internal.wear_companion

internal object CleanUpMessage : () -> Any {
  override fun invoke(): String = "clean up"
}
