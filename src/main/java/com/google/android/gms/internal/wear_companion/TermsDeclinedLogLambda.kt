/*
 * Supplies a fixed log message saying the terms were declined and setup aborts.
 */
package com.google.android.gms.internal.wear_companion

internal object TermsDeclinedLogLambda : () -> String {
  override fun invoke(): String = "Terms of Service declined. Aborting."
}
