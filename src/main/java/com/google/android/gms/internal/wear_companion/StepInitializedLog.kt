/*
 * Info text logged when app install is supported, just before the status becomes Installed.
 */
package com.google.android.gms.internal.wear_companion

internal object StepInitializedLog : () -> Any {
  override fun invoke(): Any = "Step Initialized"
}
