/*
 * Supplies a fixed log message marking the start of the setup step.
 */
package com.google.android.gms.internal.wear_companion

internal object StartingStepLogLambda : () -> String {
  override fun invoke(): String = "Starting step"
}
