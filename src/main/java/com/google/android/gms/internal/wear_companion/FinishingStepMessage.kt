/*
 * Function object with no inputs that returns the fixed text "finishing step".
 */
package com.google.android.gms.internal.wear_companion

internal object FinishingStepMessage : () -> String {
  override fun invoke(): String {
    return "finishing step"
  }
}
