/*
 * Supplies the log text marking the start of a step.
 */
package com.google.android.gms.internal.wear_companion

internal object StartingStepMessage : () -> String {
  override fun invoke() = "Starting Step"
}
