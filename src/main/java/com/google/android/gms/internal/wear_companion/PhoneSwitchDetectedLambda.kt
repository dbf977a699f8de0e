/*
 * Returns a fixed log text for stopping after phone switching was detected.
 */
package com.google.android.gms.internal.wear_companion

internal object PhoneSwitchDetectedLambda : () -> String {
  override fun invoke(): String = "Stopped because of phone switching detected"
}
