/*
 * Log message object; each call returns the same fixed navigate-back text.
 */
package com.google.android.gms.internal.wear_companion

internal object NavigateBackMessage : () -> Any {
  override fun invoke(): String = "navigate back"
}
