/*
 * Discards any throwable; passed as the cancellation handler when resuming a continuation whose
 * outcome no longer matters.
 */
package com.google.android.gms.internal.wear_companion

internal object IgnoreErrorCallback : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {}
}
