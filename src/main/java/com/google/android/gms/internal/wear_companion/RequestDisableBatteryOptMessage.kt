/*
 * Supplies the log text for starting the battery-optimization request.
 */
package com.google.android.gms.internal.wear_companion

internal object RequestDisableBatteryOptMessage : () -> String {
  override fun invoke() = "requesting disabling battery optimization"
}
