/*
 * Log text emitted when the setup step is starting.
 */
package com.google.android.gms.internal.wear_companion

internal object StartingStepLog : () -> Any {
  override fun invoke(): Any = "starting step"
}
