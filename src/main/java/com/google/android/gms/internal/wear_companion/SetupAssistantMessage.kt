/*
 * Log message object; each call returns the same fixed setup-assistant text.
 */
package com.google.android.gms.internal.wear_companion

internal object SetupAssistantMessage : () -> Any {
  override fun invoke(): String = "setup assistant"
}
