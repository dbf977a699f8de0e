/*
 * Formats a status-change log line from the AssistantSession.Status given at construction.
 */
package com.google.android.gms.internal.wear_companion

import app.assistant.AssistantSession

internal class SetStatusMessage(private val status: AssistantSession.Status) : () -> Any {
  override fun invoke(): String = "setStatus: $status"
}
