/*
 * Supplies the log text for finishing the step right after access is granted.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishAfterGrantedMessage : () -> String {
  override fun invoke() = "finishing step after request granted"
}
