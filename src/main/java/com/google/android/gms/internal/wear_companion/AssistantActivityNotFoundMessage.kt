/*
 * Log message object; each call returns the same fixed assistant-activity-not-found text.
 */
package com.google.android.gms.internal.wear_companion

internal object AssistantActivityNotFoundMessage : () -> Any {
  override fun invoke(): String = "could not find assistant OOBE activity"
}
