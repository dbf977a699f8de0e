/*
 * Supplies a fixed log message saying the user consent capability couldn't be added.
 */
package com.google.android.gms.internal.wear_companion

internal object AddConsentCapabilityFailedLogLambda : () -> String {
  override fun invoke(): String = "Couldn't add user consent capability"
}
