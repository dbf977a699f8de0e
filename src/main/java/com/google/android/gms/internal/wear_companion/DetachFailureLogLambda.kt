/*
 * As a no-argument function, returns fixed log text for a failed detach.
 */
package com.google.android.gms.internal.wear_companion

internal object DetachFailureLogLambda : () -> String {
  override fun invoke(): String = "Unable to detach phone from watch"
}
