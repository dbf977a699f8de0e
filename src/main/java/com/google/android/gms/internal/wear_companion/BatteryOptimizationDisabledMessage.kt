/*
 * Supplies the log text reporting whether battery optimization was disabled.
 */
package com.google.android.gms.internal.wear_companion

internal class BatteryOptimizationDisabledMessage(private val disabled: Boolean) : () -> String {
  override fun invoke() = "battery optimization disabled: $disabled"
}
