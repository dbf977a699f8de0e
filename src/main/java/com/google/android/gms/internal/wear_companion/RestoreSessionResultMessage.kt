/*
 * Formats the resume flag and the restore result into one text when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal class RestoreSessionResultMessage(
  private val resuming: Boolean,
  private val result: RestoreResult,
) : () -> String {
  override fun invoke() = "Restore session, Resuming: $resuming, Result: $result"
}
