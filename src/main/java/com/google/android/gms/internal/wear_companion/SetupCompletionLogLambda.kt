/*
 * As a no-argument function, returns fixed log text for the setup completion send.
 */
package com.google.android.gms.internal.wear_companion

internal object SetupCompletionLogLambda : () -> String {
  override fun invoke(): String = "Sending setup completion message"
}
