/*
 * As a no-argument function, returns fixed log text for a detach attempt.
 */
package com.google.android.gms.internal.wear_companion

internal object DetachAttemptLogLambda : () -> String {
  override fun invoke(): String = "Attempting to detach phone from watch"
}
