/*
 * Lazily supplies the debug message logged when watch API initialization starts.
 */
package com.google.android.gms.internal.wear_companion

internal object InitializingWatchApiMessage : () -> String {
  override fun invoke() = "initializing watch api"
}
