/*
 * Returns a fixed log line saying an in-progress bonding is cancelled before a new bond is
 * created.
 */
package com.google.android.gms.internal.wear_companion

internal object CancelPreviousBondingMessage : () -> Any? {
  override fun invoke(): String? {
    return "In bonding state, so cancelling previous bonding before creating new bond";
  }
}
