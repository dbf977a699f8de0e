/*
 * Supplies the constant text "finish" as a message for the setup logger.
 */
package com.google.android.gms.internal.wear_companion

internal object FinishLogLambda : () -> String {
  override fun invoke(): String = "finish"
}
