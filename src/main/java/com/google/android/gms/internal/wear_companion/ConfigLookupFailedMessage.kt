/*
 * Lazily built log text for an error raised while fetching connection configurations.
 */
package com.google.android.gms.internal.wear_companion

internal object ConfigLookupFailedMessage : () -> String {
  override fun invoke(): String {
    return "Exception while trying to find configuration"
  }
}
