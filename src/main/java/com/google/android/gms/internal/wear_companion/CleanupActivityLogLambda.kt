/*
 * Supplies constant log text naming the cleanupActivity call, for tracing that step.
 */
package com.google.android.gms.internal.wear_companion

internal object CleanupActivityLogLambda : () -> String {
  override fun invoke(): String = "cleanupActivity()"
}
