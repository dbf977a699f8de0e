/*
 * Supplies a fixed log message announcing that the consent capability is being added.
 */
package com.google.android.gms.internal.wear_companion

internal object AddingConsentCapabilityLogLambda : () -> String {
  override fun invoke(): String = "Adding gms consent capability"
}
