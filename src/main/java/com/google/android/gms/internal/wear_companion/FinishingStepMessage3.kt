/*
 * Returns a fixed log line saying a step is finishing.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishingStepMessage3 : () -> Any? {
  override fun invoke(): String? {
    return "Finishing step";
  }
}
