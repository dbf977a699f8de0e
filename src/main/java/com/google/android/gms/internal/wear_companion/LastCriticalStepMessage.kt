/*
 * Builds a log line with the last critical step index, which prints as null when absent.
 */
package com.google.android.gms.internal.wear_companion

internal class LastCriticalStepMessage(
  private val index: Int?
) : Function0<String> {
  override fun invoke(): String {
    return "Last critical step index: $index"
  }
}
