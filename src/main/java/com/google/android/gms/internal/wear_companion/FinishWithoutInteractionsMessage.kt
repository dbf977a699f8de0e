/*
 * Supplies the log text for finishing when access was granted before finish() was called.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishWithoutInteractionsMessage : () -> String {
  override fun invoke() = "finishing step after no pending user interactions"
}
