/*
 * Log text for when no Phonesky activity could be found.
 */
package com.google.android.gms.internal.wear_companion

internal object PhoneskyActivityNotFoundLog : () -> Any {
  override fun invoke(): Any = "Play Phonesky activity not found"
}
