/*
 * Supplies a fixed message saying the ConsentsPerWatch feature is off.
 */
package com.google.android.gms.internal.wear_companion

object ConsentsPerWatchDisabledLog : (() -> String) {
   public override fun invoke(): String = "ConsentsPerWatch: Feature is not enabled"
}
