/*
 * Lazily builds log text reporting why the paired watch list is unavailable.
 */
package com.google.android.gms.internal.wear_companion

internal class WatchListUnavailableMessage(private val error: String) : () -> String {
  override fun invoke(): String {
    return "Watch list not available: $error"
  }
}
