/*
 * Info text logged when the start checks pass and the step completes.
 */
package com.google.android.gms.internal.wear_companion

internal object StepInitializedMessage : () -> String {
  override fun invoke() = "Step Initialized"
}
