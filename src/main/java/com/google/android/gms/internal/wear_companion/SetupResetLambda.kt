/*
 * Returns a fixed log text for a reset after setup completed.
 */
package com.google.android.gms.internal.wear_companion

internal object SetupResetLambda : () -> String {
  override fun invoke(): String = "Reset because setup completed"
}
