/*
 * Lazily supplies a fixed log message naming the cleanupActivity call.
 */
package com.google.android.gms.internal.wear_companion

internal object CleanupActivityMessage2 : () -> String {
  override fun invoke() = "cleanupActivity()"
}
