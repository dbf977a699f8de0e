/*
 * Supplies a fixed progress text each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object SyncingTimeMessage : () -> String {
  override fun invoke() = "Syncing time with watch"
}
