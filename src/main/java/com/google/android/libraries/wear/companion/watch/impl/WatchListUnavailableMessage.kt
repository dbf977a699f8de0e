/*
 * Log text that adds the given reason to a fixed prefix, building the string only when invoke is
 * called.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal class WatchListUnavailableMessage(
  private val reason: String,
) : () -> String {
  override fun invoke(): String = "Watch list not available: $reason"
}
