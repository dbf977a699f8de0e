/*
 * Warning text logged when the start check finds the step inactive.
 */
package com.google.android.gms.internal.wear_companion

internal object StepInactiveMessage : () -> String {
  override fun invoke() = "Step is no longer active."
}
