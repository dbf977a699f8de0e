/*
 * Log message object; each call returns the same fixed cleanupActivity() text.
 */
package com.google.android.gms.internal.wear_companion

internal object CleanupActivityMessage : () -> Any {
  override fun invoke(): String = "cleanupActivity()"
}
