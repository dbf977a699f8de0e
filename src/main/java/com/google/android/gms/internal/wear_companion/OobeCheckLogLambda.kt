/*
 * As a no-argument function, returns fixed log text for the past-OOBE check.
 */
package com.google.android.gms.internal.wear_companion

internal object OobeCheckLogLambda : () -> String {
  override fun invoke(): String = "Checking watch past OOBE"
}
