/*
 * Returns, on invocation, a constant log line announcing a completed step.
 */
package com.google.android.gms.internal.wear_companion

internal object CompletedStepMessage : () -> String {
  override operator fun invoke(): String = "Completed step, reporting success"
}
