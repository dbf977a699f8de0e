/*
 * Fixed text for a paired-watch refresh that failed to fetch watch configs.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object RefreshFailedMessage : () -> String {
  override fun invoke(): String = "Failed to refresh paired watches: failed to get watch configs"
}
