/*
 * Supplies the constant text "navigateBack" as a message for the setup logger.
 */
package com.google.android.gms.internal.wear_companion

internal object NavigateBackLogLambda : () -> String {
  override fun invoke(): String = "navigateBack"
}
