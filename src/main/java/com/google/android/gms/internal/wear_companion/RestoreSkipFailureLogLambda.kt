/*
 * As a no-argument function, returns fixed log text for a failed restore-skipped send.
 */
package com.google.android.gms.internal.wear_companion

internal object RestoreSkipFailureLogLambda : () -> String {
  override fun invoke(): String = "Unable to send restore skipped message."
}
