/*
 * Supplies a fixed log message saying that setting the settings has finished.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishedSettingsLogLambda : () -> String {
  override fun invoke(): String = "Finished setting settings"
}
