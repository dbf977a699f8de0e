/*
 * Supplies a fixed progress text each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object RestoreStepStartedMessage : () -> String {
  override fun invoke() = "Restore step started"
}
