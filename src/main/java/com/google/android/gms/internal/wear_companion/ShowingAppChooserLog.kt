/*
 * Log text emitted when the app chooser is being shown.
 */
package com.google.android.gms.internal.wear_companion

internal object ShowingAppChooserLog : () -> Any {
  override fun invoke(): Any = "showing app chooser"
}
