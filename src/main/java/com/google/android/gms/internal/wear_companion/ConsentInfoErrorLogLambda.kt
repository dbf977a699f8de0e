/*
 * Supplies a fixed log message for a failed retrieval of terms acceptance info.
 */
package com.google.android.gms.internal.wear_companion

internal object ConsentInfoErrorLogLambda : () -> String {
  override fun invoke(): String = "Could not retrieve TOS acceptance info"
}
