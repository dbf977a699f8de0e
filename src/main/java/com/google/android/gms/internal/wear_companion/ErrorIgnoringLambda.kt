/*
 * An error handler that discards any Throwable passed to it.
 */
package com.google.android.gms.internal.wear_companion

/** Ignores the error. */
internal object ErrorIgnoringLambda : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {}
}
