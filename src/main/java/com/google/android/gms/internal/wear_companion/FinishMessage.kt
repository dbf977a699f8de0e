/*
 * Log message object; each call returns the same fixed finish text.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishMessage : () -> Any {
  override fun invoke(): String = "finish"
}
