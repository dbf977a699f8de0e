/*
 * Log text for when the Play GMS activity could not be found.
 */
package com.google.android.gms.internal.wear_companion

internal object PlayGmsActivityNotFoundLog : () -> Any {
  override fun invoke(): Any = "Play GMS activity not found"
}
